package ch.brironex.tv.features.search.advanced

class RecommendationsContentTypeLambda(
    private val contentType: ((Any?) -> Any?)?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType!!.invoke(items[index])
}
