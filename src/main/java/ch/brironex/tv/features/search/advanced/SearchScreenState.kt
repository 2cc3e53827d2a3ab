/*
 * Holds the advanced search screen's UI state as one immutable value, with defaults that describe
 * an idle screen: not loading, no results, close icon shown, arrow hidden.
 */
package ch.brironex.tv.features.search.advanced

import androidx.annotation.StringRes
import ch.brironex.tv.features.search.advanced.model.SearchResultUI
import ch.brironex.tv.features.search.advanced.model.TimeRange
import ch.brironex.tv.presentation.R

/**
 * As a data class, copy() produces updated states and equals() compares every field.
 */
data class SearchScreenState(
    val isLoading: Boolean = false,
    val searchTitle: String? = null,
    val filters: List<String?> = listOf(),
    @StringRes val allFiltersLabelResource: Int = R.string.feature_search_filterCategoryAll,
    val results: List<SearchResultUI> = listOf(),
    val visibleResults: List<SearchResultUI> = listOf(),
    val groupFilterSelected: String? = null,
    val isEmptyResultsVisible: Boolean = false,
    val isArrowIconVisible: Boolean = false,
    val isCloseIconVisible: Boolean = true,
    val timeRangeSelected: TimeRange = TimeRange.LiveAndReplay,
    val timeRangesAvailable: List<TimeRange> = listOf()
)
