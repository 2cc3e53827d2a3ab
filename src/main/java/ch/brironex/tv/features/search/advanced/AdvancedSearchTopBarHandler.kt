/*
 * Query callback that ignores every string it receives.
 */
package ch.brironex.tv.features.search.advanced

internal object AdvancedSearchTopBarHandler : (String) -> Unit {
    override fun invoke(query: String) = Unit
}
