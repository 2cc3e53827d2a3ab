/*
 * Maps each search category to the string resource for its filter label, and resets the screen
 * state. clearState copies the state back to its defaults except for recentSearches, which keeps
 * its value across the reset.
 */
@file:JvmName("AdvancedSearchScreenStateKt")

package ch.brironex.tv.features.search.advanced.model

import androidx.compose.runtime.Stable
import ch.brironex.tv.domain.interactor.epg.model.SearchCategory
import ch.brironex.tv.presentation.R

/**
 * The when has no else branch, so a new SearchCategory value will not compile until it gets a
 * label here.
 */
@Stable
internal val SearchCategory.labelResource: Int
	get() = when (this) {
		SearchCategory.Actors -> R.string.feature_search_filterCategoryActors
		
		SearchCategory.Channels -> R.string.feature_search_filterCategoryChannels
		
		SearchCategory.Genres -> R.string.feature_search_filterCategoryGenres
		
		SearchCategory.Movies -> R.string.feature_search_filterCategoryMovies
		
		SearchCategory.Series -> R.string.feature_search_filterCategorySeries
		
		SearchCategory.Sports -> R.string.feature_search_filterCategorySports
		
		// Unlike the other categories, Top takes its label from a details-feature string.
		SearchCategory.Top -> R.string.feature_details_filterCategoryTopResults
	}

@Stable
internal fun AdvancedSearchScreenState.clearState(): AdvancedSearchScreenState {
	return copy(
		items = emptyMap(),
		categories = emptyList(),
		isLoading = false,
		searchQuery = null,
		categorySelected = null,
		timeRangesAvailable = emptyList(),
		timeRangeSelected = TimeRange.LiveAndReplay,
		isEmptyResultsVisible = false
	)
}
