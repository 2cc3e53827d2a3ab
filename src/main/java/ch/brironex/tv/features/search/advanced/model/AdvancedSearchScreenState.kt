/*
 * Holds the immutable state of the advanced search screen and derives from it what the UI shows.
 * Results are stored per category. visibleResults picks the selected category's list, and filters
 * and sorts it by the chosen time range only when every entry is an event. visibleGroupedResults
 * then regroups those results by their result type. displayMode shows headers for Top, a grid for
 * Channels and a plain list otherwise.
 */
package ch.brironex.tv.features.search.advanced.model

import androidx.compose.runtime.Stable
import ch.brironex.tv.domain.interactor.epg.model.SearchCategory

data class AdvancedSearchScreenState(
	val items: Map<SearchCategory, List<SearchResultUI>> = emptyMap(),
	val categories: List<SearchCategory> = emptyList(),
	val isLoading: Boolean = false,
	val searchQuery: String? = null,
	val categorySelected: SearchCategory? = null,
	val timeRangesAvailable: List<TimeRange> = emptyList(),
	val timeRangeSelected: TimeRange = TimeRange.LiveAndReplay,
	val isEmptyResultsVisible: Boolean = false,
	val recentSearches: List<String> = emptyList()
) {
	
	@Stable
	val visibleCategories: List<SearchCategory>
		get() = categories.sortedBy { it.priority }
	
	@Stable
	val visibleResults: List<SearchResultUI>
		get() = when {
			categorySelected == null -> emptyList()
			
			// If the map is not empty but has no entry for the selected category, the fallback
			// empty list takes the all-events branch below, because all returns true for an empty
			// list.
			items.isEmpty() -> emptyList()
			
			(items[categorySelected] ?: emptyList()).all { it is SearchResultUI.Event } -> (items[categorySelected] ?: emptyList()).filterAndSortByTimeRange(timeRangeSelected)
			
			else -> items[categorySelected] ?: emptyList()
		}
	
	val visibleGroupedResults: Map<SearchCategory, List<SearchResultUI>>
		@Stable get() = visibleResults.groupBy {
			// Event results always go under Movies, whatever category was selected, so events
			// shown under Sports are grouped as Movies.
			when (it) {
				is SearchResultUI.Channel -> SearchCategory.Channels
				
				is SearchResultUI.Event -> SearchCategory.Movies
				
				is SearchResultUI.Person -> SearchCategory.Actors
				
				is SearchResultUI.SearchGenre -> SearchCategory.Genres
				
				is SearchResultUI.Series -> SearchCategory.Series
			}
		}
	
	val displayMode: AdvancedSearchDisplayMode
		@Stable get() = when {
			categorySelected == SearchCategory.Top -> AdvancedSearchDisplayMode.ListWithHeaders
			
			displayAsGridView -> AdvancedSearchDisplayMode.Grid
			
			else -> AdvancedSearchDisplayMode.List
		}
	
	private val displayAsGridView: Boolean
		@Stable get() = categorySelected in listOf(SearchCategory.Channels)
	
	val hasSearchOnGoing: Boolean
		@Stable get() = !searchQuery.isNullOrEmpty()
	
	@Stable
	fun shouldDisplayHeader(category: SearchCategory): Boolean {
		return category in listOf(SearchCategory.Channels, SearchCategory.Genres, SearchCategory.Actors)
	}
}
