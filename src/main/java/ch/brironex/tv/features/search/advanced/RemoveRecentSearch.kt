package ch.brironex.tv.features.search.advanced

import ch.brironex.tv.ui.component.RecentSearchAction

// Reports the removal of the given recent search.
internal class RemoveRecentSearch(
    private val onRecentSearchAction: (RecentSearchAction, String) -> Unit,
    private val search: String,
) : () -> Unit {
    /**
     * Sends Remove together with the stored search text on every call.
     */
    override fun invoke() {
        onRecentSearchAction(RecentSearchAction.Remove, search)
    }
}
