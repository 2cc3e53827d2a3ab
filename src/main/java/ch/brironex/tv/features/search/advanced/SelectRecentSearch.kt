package ch.brironex.tv.features.search.advanced

import ch.brironex.tv.ui.component.RecentSearchAction

// Reports a selection of the given recent search.
internal class SelectRecentSearch(
    private val onRecentSearchAction: (RecentSearchAction, String) -> Unit,
    private val search: String,
) : () -> Unit {
    /**
     * Sends Select together with the stored search text on every call.
     */
    override fun invoke() {
        onRecentSearchAction(RecentSearchAction.Select, search)
    }
}
