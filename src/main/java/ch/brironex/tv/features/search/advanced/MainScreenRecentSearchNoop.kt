package ch.brironex.tv.features.search.advanced

import ch.brironex.tv.ui.component.RecentSearchAction

/**
 * No-op recent search callback for the main search screen.
 */
internal object MainScreenRecentSearchNoop : (RecentSearchAction, String) -> Unit {
    /**
     * Ignores both the action and the search text.
     */
    override fun invoke(action: RecentSearchAction, search: String) = Unit
}
