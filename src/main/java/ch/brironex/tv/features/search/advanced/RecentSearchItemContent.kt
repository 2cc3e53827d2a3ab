package ch.brironex.tv.features.search.advanced

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ch.brironex.tv.ui.component.RecentSearchAction
import ch.brironex.tv.ui.component.SelectableTextWithRemove

internal class RecentSearchItemContent(
    private val search: String,
    private val onRecentSearchAction: (RecentSearchAction, String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Each callback is rebuilt only when the callback or the search text changes. Otherwise
        // the remembered instance is reused.
        val onSelected = remember(onRecentSearchAction, search) { SelectRecentSearch(onRecentSearchAction, search) }
        val onRemoveClicked = remember(onRecentSearchAction, search) { RemoveRecentSearch(onRecentSearchAction, search) }
        SelectableTextWithRemove(search, onSelected, onRemoveClicked)
    }
}
