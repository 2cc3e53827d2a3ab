/*
 * Drives the advanced search screen. Typed keywords pass through currentQuery into a debounced
 * search, whose results become Compose state with categories, time ranges and an empty-results
 * flag. A ContentRefreshed event follows each result update. Picking a category or time range
 * recomputes from results already held, with no new fetch. Recent searches are loaded once from
 * init, and keywords are stored or removed through the recent search interactor, with any
 * Resource.Error passed to handleFailure.
 */
package ch.brironex.tv.features.search.advanced

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.epg.AdvancedSearchInteractor
import ch.brironex.tv.domain.interactor.epg.model.SearchCategory
import ch.brironex.tv.domain.interactor.search.RecentSearchInteractor
import ch.brironex.tv.features.search.advanced.model.AdvancedSearchEvent
import ch.brironex.tv.features.search.advanced.model.AdvancedSearchScreenState
import ch.brironex.tv.features.search.advanced.model.SearchResultUI
import ch.brironex.tv.features.search.advanced.model.TimeRange
import ch.brironex.tv.features.search.advanced.model.clearState
import ch.brironex.tv.features.search.advanced.model.defaultTimeRange
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class AdvancedSearchViewModel @Inject constructor(
    private val searchInteractor: AdvancedSearchInteractor,
    private val recentSearchInteractor: RecentSearchInteractor
) : BaseViewModel() {

    companion object {
        /**
         * Debounce window for non-empty queries. An empty query waits 0 ms.
         */
        private const val SEARCH_ROUTINE_DELAY = 500L // ms
    }

    private val mutableState = mutableStateOf(AdvancedSearchScreenState())
    val state: State<AdvancedSearchScreenState> get() = mutableState

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until each active collector has taken it.
     */
    private val mutableEvent = MutableSharedFlow<AdvancedSearchEvent>()
    internal val event: SharedFlow<AdvancedSearchEvent> get() = mutableEvent

    /**
     * A StateFlow skips a value equal to its current one, so setting the same query again does not
     * restart the search.
     */
    private val currentQuery = MutableStateFlow("")

    init {
        searchAQuery()
        getRecentSearches()
    }

    fun onKeywordChanged(query: String) {
        // The field shows the new text at once, while the search only sees it after the debounce.
        mutableState.value = mutableState.value.copy(searchQuery = query)
        viewModelScope.launch {
            currentQuery.emit(query)
        }
    }

    /**
     * The query stream starts at "", so this first clears the state once. An empty query resets
     * the screen in onEach and passes at once, so it cancels a pending or running search without
     * starting a new one. Typing is debounced by 500 ms. flatMapLatest cancels a fetch still
     * running when a newer query arrives.
     */
    private fun searchAQuery() {
        viewModelScope.launch(Dispatchers.Main) {
            currentQuery.onEach {
                if (it.isEmpty()) {
                    // Whenever user deletes all keywords, reset the filter screen
                    mutableState.value = mutableState.value.clearState()
                }
            }
                .debounce { if (it.isEmpty()) 0L else SEARCH_ROUTINE_DELAY }
                .flatMapLatest { if (it.isEmpty()) emptyFlow() else searchInteractor.fetchOverview(it) }
                .filterFailureAndLoading()
                .map { resource ->
                    val availableCategories = resource.data.getCategoriesWithResults().minByOrNull { it.priority }
                    val uiModels = resource.data.items.toSearchUiMap()
                    val availableTimeRanges = uiModels.getAvailableTimeRanges(availableCategories)

                    mutableState.value.copy(
                        items = uiModels,
                        categories = resource.data.getCategoriesWithResults(),
                        categorySelected = availableCategories,
                        timeRangesAvailable = availableTimeRanges,
                        timeRangeSelected = availableTimeRanges.defaultTimeRange(),
                        isEmptyResultsVisible = uiModels.all { entry -> entry.value.isEmpty() }
                    )
                }
                .flowOn(Dispatchers.Default)
                .collect {
                    mutableState.value = it
                    // Emitted only after the state is replaced, so a listener reacting to it sees
                    // the new results.
                    mutableEvent.emit(AdvancedSearchEvent.ContentRefreshed)
                }
        }
    }

    fun onSearchCategoryPicked(category: SearchCategory) {
        // Uses the results already in state, so switching categories never triggers a fetch.
        val availableTimeRanges = state.value.items.getAvailableTimeRanges(category)

        mutableState.value = state.value.copy(
            categorySelected = category,
            timeRangesAvailable = availableTimeRanges,
            timeRangeSelected = availableTimeRanges.defaultTimeRange()
        )

        viewModelScope.launch {
            mutableEvent.emit(AdvancedSearchEvent.ContentRefreshed)
        }
    }

    private fun Map<SearchCategory, List<SearchResultUI>>.getAvailableTimeRanges(category: SearchCategory?): List<TimeRange> {
        // With nothing to inspect, no range picker is offered.
        if (isEmpty() || category == null) {
            return emptyList()
        }

        val currentCategoryResults = get(category) ?: return emptyList() // No results
        // A category mixing Events with any other type offers no ranges at all, not just ranges
        // for its events.
        if (currentCategoryResults.any { it !is SearchResultUI.Event }) {
            // Only Event can have different time ranges. Other categories don't support this option
            return emptyList()
        }

        val events = currentCategoryResults.map { (it as SearchResultUI.Event).eventTime }

        // There is no need for "All events" if the category doesn't contain both upcoming and past events

        val eventsByRange = events.groupBy {
            // An event whose start is not after now, including one now live, counts as
            // LiveAndReplay; only future starts are Upcoming.
            if (it.start.isAfterNow) TimeRange.Upcoming else TimeRange.LiveAndReplay
        }

        // Example: two upcoming and one past event give keys Upcoming and LiveAndReplay. Size 2
        // prepends All, then sortedBy order fixes the display order. A single key is returned
        // alone, and an empty result list for the category reaches the else branch.
        val availableRanges = eventsByRange.keys.toList().run {
            when {
                size == 1 -> this // Return same value
                size >= 2 -> listOf(TimeRange.All) + this // Add "All events"
                else -> emptyList() // No time ranges available
            }
        }.sortedBy { it.order }

        return availableRanges
    }

    fun onTimeRangeSelected(timeRange: TimeRange) {
        // Only the selection changes. The available ranges stay as computed for the current
        // category.
        mutableState.value = state.value.copy(
            timeRangeSelected = timeRange
        )

        viewModelScope.launch {
            mutableEvent.emit(AdvancedSearchEvent.ContentRefreshed)
        }
    }

    private fun getRecentSearches() {
        viewModelScope.launch {
            recentSearchInteractor.getRecentlySearchedKeywords()
                .onEach {
                    // Errors are reported and then dropped, so only Success values reach
                    // recentSearches.
                    if (it is Resource.Error) {
                        handleFailure(it.failure)
                    }
                }
                .filterIsInstance<Resource.Success<List<String>>>()
                .collect {
                    // Replaces the whole list with each successful emission.
                    mutableState.value = state.value.copy(recentSearches = it.data)
                }
        }
    }

    fun onContentChosen(keyword: String?) {
        // Null or empty keywords are never stored.
        if (keyword.isNullOrEmpty()) return

        viewModelScope.launch {
            // Collected only to run the store and report errors; success values are discarded.
            recentSearchInteractor.storeSearchKeyword(keyword)
                .onEach {
                    if (it is Resource.Error) {
                        handleFailure(it.failure)
                    }
                }
                .collect()
        }
    }

    fun onSearchRemoved(keyword: String) {
        viewModelScope.launch {
            recentSearchInteractor.removeSearchKeyword(keyword)
                .onEach {
                    if (it is Resource.Error) {
                        handleFailure(it.failure)
                    }
                }
                .collect()
        }
    }

    /**
     * Every resource first sets isLoading, which is true only while Loading. Error shows the
     * empty-results view and Loading hides it. Success passes through untouched, and map computes
     * isEmptyResultsVisible from the actual results.
     */
    private fun <T> Flow<Resource<T>>.filterFailureAndLoading(): Flow<Resource.Success<T>> =
        onEach { resource ->
            mutableState.value = state.value.copy(
                isLoading = resource is Resource.Loading
            )

            when (resource) {
                is Resource.Error -> {
                    handleFailure(resource.failure)
                    mutableState.value = state.value.copy(isEmptyResultsVisible = true)
                }
                is Resource.Loading -> mutableState.value = state.value.copy(isEmptyResultsVisible = false)
                is Resource.Success -> Unit // Wait for the flow <map> operator to handle the remaining logic
            }
        }
            .filterIsInstance<Resource.Success<T>>()

}
