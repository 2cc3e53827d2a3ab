/*
 * Supplies one sample screen state for Compose previews. It holds a query, five recent searches,
 * and results under two categories: Actors with one person and Top with one series.
 */
package ch.brironex.tv.features.search.advanced

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import ch.brironex.tv.domain.interactor.epg.model.SearchCategory
import ch.brironex.tv.features.search.advanced.model.AdvancedSearchScreenState
import ch.brironex.tv.features.search.advanced.model.SearchResultUI
import ch.brironex.tv.presentation.R

class AdvancedSearchParamsProvider : PreviewParameterProvider<AdvancedSearchScreenState> {
    override val values: Sequence<AdvancedSearchScreenState>
        get() {
            // Each key here also appears in orderedCategories, so every category the preview lists
            // has at least one result to draw.
            val results = mapOf(
                SearchCategory.Actors to listOf(SearchResultUI.Person("Johny")),
                SearchCategory.Top to listOf(
                    SearchResultUI.Series(
                        "id",
                        null,
                        R.drawable.tv,
                        "Title1",
                        listOf("S1", "E1"),
                    )
                )
            )
            // The display order comes from this list, not from the map. Actors is shown before
            // Top.
            val orderedCategories = listOf(SearchCategory.Actors, SearchCategory.Top)
            val values = listOf("Search 1", "Search 2", "Search 3", "Search 4", "Search 5")
            val state = AdvancedSearchScreenState(
                items = results,
                categories = orderedCategories,
                searchQuery = "Something",
                recentSearches = values,
            )
            // A single-element sequence, so each preview using this provider renders once.
            return sequenceOf(state)
        }
}
