package ch.brironex.tv.features.search.advanced

/**
 * Returns null for every input, null included, so callers always get no value.
 */
object NullLambda : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
