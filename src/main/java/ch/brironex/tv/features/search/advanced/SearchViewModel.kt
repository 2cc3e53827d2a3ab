/*
 * Drives an advanced EPG search screen whose subject (person, genre or series episodes) and
 * keyword come from the SavedStateHandle. Init runs the first search, and each later filter pick
 * runs it again with the new filter. Each search collects an interactor flow through
 * handleFailureAndLoading: Loading and Error only update the screen state, and each Success is
 * mapped into a new SearchScreenState. A series is fetched once and then narrowed locally by
 * season and time range from the stored results. One-shot FilterChanged events go out through a
 * shared flow.
 */
package ch.brironex.tv.features.search.advanced

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.di.viewmodel.AssistedSavedStateViewModelFactory
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.epg.AdvancedSearchInteractor
import ch.brironex.tv.domain.interactor.epg.model.GenreSearch
import ch.brironex.tv.domain.interactor.epg.model.PersonSearch
import ch.brironex.tv.domain.model.EpgSearchItem
import ch.brironex.tv.features.search.advanced.model.SearchResultUI
import ch.brironex.tv.features.search.advanced.model.SearchSubject
import ch.brironex.tv.features.search.advanced.model.TimeRange
import ch.brironex.tv.features.search.advanced.model.defaultTimeRange
import ch.brironex.tv.features.search.advanced.model.filterAndSortByTimeRange
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SearchViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val advancedSearchInteractor: AdvancedSearchInteractor,
) : BaseViewModel() {

    private val state: MutableState<SearchScreenState> = mutableStateOf(SearchScreenState())

    fun getState(): State<SearchScreenState> = this.state

    /**
     * Has no replay and no buffer, so an event emitted while nothing collects is lost rather than
     * queued.
     */
    private val events: MutableSharedFlow<SearchEvent> = MutableSharedFlow()

    fun getEvents(): SharedFlow<SearchEvent> = events.asSharedFlow()

    /**
     * requireNotNull throws IllegalArgumentException when the key is absent, and init calls this,
     * so a missing argument fails construction.
     */
    private fun getSearchSubject(): SearchSubject =
        requireNotNull(savedStateHandle.get<SearchSubject>(SUBJECT_KEY))

    private fun getKeyword(): String =
        requireNotNull(savedStateHandle.get<String>(QUERY_KEY))

    init {
        // The first search runs with no filter, which matches the leading null "all" entry of the
        // filter lists.
        searchForKeyword(getSearchSubject(), getKeyword())
    }

    /**
     * FilterPicked runs the whole search again, while TimePicked only re-filters results already
     * held in state.
     */
    fun onAction(action: SearchAction) {
        when (action) {
            is SearchAction.FilterPicked -> searchForKeyword(
                getSearchSubject(),
                getKeyword(),
                action.filter,
            )
            is SearchAction.TimePicked -> filterAndSortByTimeRange(action.timeRange)
        }
    }

    fun onEvent(event: SearchEvent) {
        // The emit below suspends, so the handling runs in a coroutine.
        viewModelScope.launch {
            when (event) {
                is SearchEvent.GroupFilterChanged -> {
                    // visibleResults is cleared so the old list is not shown while the new filter
                    // is applied. The stored filter is read again later when a time range is
                    // picked.
                    this@SearchViewModel.state.value = this@SearchViewModel.state.value.copy(
                        groupFilterSelected = event.filter,
                        visibleResults = emptyList()
                    )
                    events.emit(SearchEvent.FilterChanged)
                }
                is SearchEvent.ArrowBackButtonVisibilityChanged -> {
                    this@SearchViewModel.state.value = this@SearchViewModel.state.value.copy(
                        isArrowIconVisible = event.isVisible,
                    )
                }
                // FilterChanged is only emitted outward; receiving it here does nothing.
                SearchEvent.FilterChanged -> {}
            }
        }
    }

    private fun searchForKeyword(
        searchSubject: SearchSubject,
        keyword: String,
        filter: String? = null,
    ) {
        // The filter is recorded before the subject-specific search starts.
        onEvent(SearchEvent.GroupFilterChanged(filter))
        when (searchSubject) {
            SearchSubject.Person -> searchForPerson(keyword, filter)
            SearchSubject.Genre -> searchForGenre(keyword, filter)
            SearchSubject.Episodes -> searchSeriesDetails(keyword, filter) // <-- keyword here is seriesId
            else -> Unit
        }
    }

    /**
     * The previous person search is cancelled before a new one starts, so a slow earlier response
     * cannot overwrite a newer result.
     */
    private var personSearchJob: Job? = null

    private fun searchForPerson(performerName: String, genreFilter: String?) {
        personSearchJob?.cancel()
        // flowOn moves everything upstream of it to Default, including the interactor flow, the
        // onEach in handleFailureAndLoading and the map. Only collect runs on Main.
        personSearchJob = viewModelScope.launch(Dispatchers.Main) {
            advancedSearchInteractor.searchPeopleBy(performerName, genreFilter)
                .handleFailureAndLoading()
                .map { success -> updateScreenStateWithPersonSearch(success.data) }
                .flowOn(Dispatchers.Default)
                .collect { state.value = it }
        }
    }

    private fun updateScreenStateWithPersonSearch(searchResult: PersonSearch): SearchScreenState {
        // Puts SearchResultUI in scope as the receiver so its toUiModel extension can be called.
        val searchResultsUi = with(SearchResultUI) { searchResult.searchResults.toUiModel() }
        // results and visibleResults both get the full list. isEmptyResultsVisible is reset so an
        // earlier error does not stay on screen.
        return state.value.copy(
            searchTitle = searchResult.personName,
            allFiltersLabelResource = R.string.feature_search_filterCategoryAll,
            filters = searchResult.extractFilters(),
            visibleResults = searchResultsUi,
            results = searchResultsUi,
            isLoading = false,
            isEmptyResultsVisible = false,
        )
    }

    /**
     * Same cancel-then-replace handling as personSearchJob, for genre searches.
     */
    private var genreSearchJob: Job? = null

    private fun searchForGenre(genre: String, filter: String?) {
        genreSearchJob?.cancel()
        genreSearchJob = viewModelScope.launch(Dispatchers.Main) {
            advancedSearchInteractor.searchGenreBy(genre, filter)
                .handleFailureAndLoading()
                .map { success -> updateScreenStateWithGenreSearch(success.data) }
                .flowOn(Dispatchers.Default)
                .collect { state.value = it }
        }
    }

    private fun updateScreenStateWithGenreSearch(result: GenreSearch): SearchScreenState {
        val searchResultsUi = with(SearchResultUI) { result.searchResults.toUiModel() }
        return state.value.copy(
            searchTitle = result.genre,
            allFiltersLabelResource = R.string.feature_search_filterCategoryAll,
            filters = result.extractFilters(),
            visibleResults = searchResultsUi,
            results = searchResultsUi,
            isLoading = false,
            isEmptyResultsVisible = false,
        )
    }

    /**
     * This job is not kept, so a series search is never cancelled by a later one.
     */
    private fun searchSeriesDetails(seriesId: String, seasonFilter: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            // Non-empty results means the series is already loaded, so a season pick filters
            // locally instead of fetching again. After an error results is empty, so the next pick
            // fetches again.
            if (state.value.results.isNotEmpty()) {
                filterSeriesBySeason(seasonFilter)
            } else {
                advancedSearchInteractor.searchSeriesBy(seriesId)
                    .handleFailureAndLoading()
                    .map { success -> updateScreenWithSeries(success.data) }
                    .flowOn(Dispatchers.Default)
                    .collect { state.value = it }
            }
        }
    }

    private fun updateScreenWithSeries(series: EpgSearchItem.Series): SearchScreenState {
        // Flattens every episode of the series into one UI list.
        val seriesUiResults = with(SearchResultUI) { series.getAllEpisodes().toEpisodeUiModel() }
        val timeRanges = seriesUiResults.getTimeRanges()
        val timeRange = timeRanges.defaultTimeRange()
        // results keeps every episode unfiltered, while visibleResults shows only those matching
        // the default time range.
        val searchResultsUiSorted =
            seriesUiResults.filterAndSortByTimeRange(timeRange = timeRange)
        return state.value.copy(
            searchTitle = series.title,
            allFiltersLabelResource = R.string.feature_search_allEpisodes,
            filters = series.extractFilters(),
            visibleResults = searchResultsUiSorted,
            timeRangeSelected = timeRange,
            timeRangesAvailable = timeRanges,
            results = seriesUiResults,
            isLoading = false,
        )
    }

    /**
     * Example: results holding seasons "1" and "2" with filter "2" keep only season-2 episodes.
     * The time ranges are recomputed from that subset, so only ranges present in that season are
     * offered.
     */
    private fun filterSeriesBySeason(seasonNumberFilter: String?) {
        val filteredBySeason = state.value.results.filterBySeasonNumber(seasonNumberFilter)
        val timeRange = filteredBySeason.getTimeRanges().defaultTimeRange()
        state.value = state.value.copy(
            visibleResults = filteredBySeason.filterAndSortByTimeRange(timeRange = timeRange),
            timeRangeSelected = timeRange,
            timeRangesAvailable = filteredBySeason.getTimeRanges(),
        )
    }

    private fun List<SearchResultUI>.filterBySeasonNumber(
        seasonNumber: String?,
    ): List<SearchResultUI> = if (seasonNumber.isNullOrEmpty()) {
        this
    } else {
        // Relies on every element being a SearchResultUI.Event; the cast throws for any other
        // subtype.
        filter { (it as SearchResultUI.Event).seasonNumber == seasonNumber }
    }

    /**
     * Applies the stored group filter as a season number before the time range, so a time pick
     * keeps the current season choice.
     */
    private fun filterAndSortByTimeRange(timeRange: TimeRange) {
        viewModelScope.launch {
            state.value = state.value.copy(
                timeRangeSelected = timeRange,
                visibleResults = state.value.results.filterBySeasonNumber(state.value.groupFilterSelected)
                    .filterAndSortByTimeRange(timeRange),
            )
            events.emit(SearchEvent.FilterChanged)
        }
    }

    /**
     * Example: one past and one future episode give keys false and true, which map to
     * LiveAndReplay and Upcoming. Two ranges get All added in front. All-past episodes give only
     * LiveAndReplay, and an empty list gives no ranges. Key order follows first occurrence, hence
     * the final sort by order.
     */
    private fun List<SearchResultUI>.getTimeRanges(): List<TimeRange> =
        groupBy { (it as SearchResultUI.Event).eventTime.start.isAfterNow }
            .keys
            .map {
                if (it) {
                    TimeRange.Upcoming
                } else {
                    TimeRange.LiveAndReplay
                }
            }.let {
                when {
                    it.size == 1 -> it
                    it.size >= 2 -> listOf(TimeRange.All) + it
                    else -> emptyList()
                }
            }
            .sortedBy(TimeRange::order)

    /**
     * The leading null is the "all" entry, labelled through allFiltersLabelResource.
     */
    private fun GenreSearch.extractFilters(): List<String?> = listOf(null) + related

    /**
     * A null personGenres leaves only the "all" entry.
     */
    private fun PersonSearch.extractFilters(): List<String?> = listOf(null) + (personGenres ?: emptyList())

    private fun EpgSearchItem.Series.extractFilters(): List<String?> {
        val extractedNumberedSeasons = extractNumberedSeasons()
        // With one numbered season or none, no filter row is offered at all, not even "all".
        return if (extractedNumberedSeasons.size > 1) {
            listOf(null) + extractedNumberedSeasons
        } else {
            emptyList()
        }
    }

    /**
     * Error and Loading only act on state and are then dropped, so downstream code sees only
     * Success values.
     */
    private fun <T : Any> Flow<Resource<T>>.handleFailureAndLoading(): Flow<Resource.Success<T>> =
        this.onEach { resource ->
            if (resource is Resource.Error) {
                updateScreenOnErrorOrEmptyCases()
            } else if (resource is Resource.Loading) {
                state.value = state.value.copy(isLoading = true)
            }
        }
            .filterIsInstance<Resource.Success<T>>()

    /**
     * results is cleared but visibleResults keeps its current value, so an error does not wipe a
     * list that is already shown.
     */
    private fun updateScreenOnErrorOrEmptyCases() {
        // Clearing results also makes the next series filter pick fetch again instead of filtering
        // locally.
        state.value = state.value.copy(
            isEmptyResultsVisible = true,
            isLoading = false,
            results = emptyList(),
        )
    }

    /**
     * User choices sent to onAction.
     */
    sealed class SearchAction {
        data class FilterPicked(val filter: String?) : SearchAction()
        data class TimePicked(val timeRange: TimeRange) : SearchAction()
    }

    /**
     * Events handled by onEvent, some of which are also emitted through the shared flow.
     */
    sealed class SearchEvent {
        data class GroupFilterChanged(val filter: String?) : SearchEvent()
        data class ArrowBackButtonVisibilityChanged(val isVisible: Boolean) : SearchEvent()
        object FilterChanged : SearchEvent()
    }

    companion object {

        /**
         * Keys under which the search keyword and SearchSubject must be present in the
         * SavedStateHandle.
         */
        const val QUERY_KEY = "QUERY"
        const val SUBJECT_KEY = "SUBJECT_KEY"
    }

    /**
     * Dagger supplies AdvancedSearchInteractor, and the SavedStateHandle is passed in at creation.
     */
    @AssistedFactory
    interface Factory: AssistedSavedStateViewModelFactory<SearchViewModel> {

        override fun create(savedStateHandle: SavedStateHandle): SearchViewModel
    }
}
