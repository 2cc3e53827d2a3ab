package ch.brironex.tv.features.search.advanced

object RecommendationsNullLambda : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
