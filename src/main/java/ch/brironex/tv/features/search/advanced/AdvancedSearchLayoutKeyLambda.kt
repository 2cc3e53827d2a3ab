package ch.brironex.tv.features.search.advanced

class AdvancedSearchLayoutKeyLambda(
    private val key: ((Any?) -> Any?)?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws NullPointerException when key is null, and IndexOutOfBoundsException when index is
     * outside items.
     */
    override fun invoke(index: Int): Any? = key!!.invoke(items[index])
}
