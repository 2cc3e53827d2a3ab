package ch.brironex.tv.features.search.advanced

class RecommendationsItemKeyLambda(
    private val key: ((Any?) -> Any?)?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key!!.invoke(items[index])
}
