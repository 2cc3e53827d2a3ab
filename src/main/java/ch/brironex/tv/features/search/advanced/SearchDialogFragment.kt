/*
 * Shows an advanced search as a bottom-sheet dialog whose Compose content renders SearchViewModel
 * state: a top bar with group and time filters, a lazy list of results, an empty placeholder and a
 * loading indicator. Clicks from the top bar and from result rows are routed to SearchViewModel
 * actions, to detail pages through the delegated DetailPageHost, to activity-scoped channel and
 * player view models for playback, or to IndicatorsStateViewModel for recording requests.
 * Recording indicators run in a loop: a fetch on GetRecordingsIndicatorsViewModel feeds
 * IndicatorsStateViewModel, whose RecordingRefreshed events trigger a new fetch, and whose state
 * gives each event row its recording status. New instances come from searchFor, which puts the
 * keyword and subject into the fragment arguments.
 */
package ch.brironex.tv.features.search.advanced

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ch.brironex.tv.extension.collectWhenResumed
import ch.brironex.tv.extension.failureEvent
import ch.brironex.tv.features.detail.DetailPageHost
import ch.brironex.tv.features.detail.DetailPageHostDelegate
import ch.brironex.tv.features.livetv.viewmodel.ChannelSelectedViewModel
import ch.brironex.tv.features.recordings.IndicatorsStateEvent
import ch.brironex.tv.features.recordings.IndicatorsStateViewModel
import ch.brironex.tv.features.search.advanced.composable.SearchItemOnClickEvent
import ch.brironex.tv.features.search.advanced.composable.SearchItemRow
import ch.brironex.tv.features.search.advanced.model.getRecordingStatus
import ch.brironex.tv.features.search.advanced.model.SearchResultUI
import ch.brironex.tv.features.search.advanced.model.SearchSubject
import ch.brironex.tv.features.search.advanced.model.TimeRange
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetRecordingsIndicatorsViewModel
import ch.brironex.tv.player.qlplayer.QlPlayerViewModel
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.QlBottomSheetFragment
import ch.brironex.tv.ui.component.ProgressIndicator
import ch.brironex.tv.ui.component.preferConfigurationByScreenSize
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.RememberWindowInfo
import ch.brironex.tv.ui.theme.MainBackgroundGradient
import kotlinx.coroutines.flow.collectLatest

/**
 * Detail-page hosting is delegated to a new DetailPageHostDelegate for each fragment instance. It
 * is prepared in onCreate with the activity's fragment manager, before any row click can call
 * showDetailsOfMediaById.
 */
class SearchDialogFragment : QlBottomSheetFragment(), DetailPageHost by DetailPageHostDelegate() {
    /**
     * Scoped to this fragment, so each search dialog keeps its own query state. The four view
     * models below use activityViewModels, so they are shared with other fragments of the same
     * activity.
     */
    private val searchViewModel by viewModels<SearchViewModel>()
    /**
     * The factory lambda passes this fragment's defaultViewModelProviderFactory instead of the
     * activity's default one.
     */
    private val channelSelectedViewModel by activityViewModels<ChannelSelectedViewModel> { defaultViewModelProviderFactory }
    private val playerViewModel by activityViewModels<QlPlayerViewModel> { defaultViewModelProviderFactory }
    private val indicatorsStateViewModel by activityViewModels<IndicatorsStateViewModel> { defaultViewModelProviderFactory }
    private val recordingIndicatorViewModel by activityViewModels<GetRecordingsIndicatorsViewModel> { defaultViewModelProviderFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the first access to searchViewModel on the lines below, which is
        // where the lazy delegate creates it.
        appComponent.inject(this)

        // Initialize Arrow Back Button visibility value
        val isArrowIconVisible = isChildDialog()
        searchViewModel.onEvent(SearchViewModel.SearchEvent.ArrowBackButtonVisibilityChanged(isArrowIconVisible))

        // Uses the activity's fragment manager, not the child one, so detail pages are shown at
        // activity level rather than inside this sheet.
        prepareDetailPageHost(requireActivity().supportFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Failures emitted by the search view model are passed to handleFailure.
        failureEvent(searchViewModel.failureEvent, this::handleFailure)
        // Indicator responses are forwarded to the shared state holder only while the fragment is
        // resumed.
        collectWhenResumed(recordingIndicatorViewModel.response) { indicatorsResponse ->
            indicatorsStateViewModel.onIndicatorsReceived(indicatorsResponse)
        }
        // When a recording is refreshed, for example after a record or delete request from a row,
        // the indicators are fetched again, and the collector above feeds the result back into the
        // state.
        collectWhenResumed(indicatorsStateViewModel.event) { event ->
            if (event is IndicatorsStateEvent.RecordingRefreshed) {
                recordingIndicatorViewModel.fetch()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume brings indicators up to date after changes made while another
        // screen was on top.
        recordingIndicatorViewModel.fetch()
    }

    @Composable
    @Suppress("CyclomaticComplexMethod")
    override fun composableContentCreation() {
        val state by searchViewModel.getState()
        val indicatorsState by indicatorsStateViewModel.state

        val listState = rememberLazyListState()

        val windowInfo = RememberWindowInfo()
        // The key is constant, so collection starts once when this content enters composition and
        // is cancelled when it leaves. Only FilterChanged has an effect here: it scrolls the list
        // back to the first item so a new result set is shown from the top.
        LaunchedEffect(true) {
            searchViewModel.getEvents().collectLatest { event ->
                when (event) {
                    is SearchViewModel.SearchEvent.FilterChanged -> listState.scrollToItem(0)
                    is SearchViewModel.SearchEvent.GroupFilterChanged -> Unit
                    is SearchViewModel.SearchEvent.ArrowBackButtonVisibilityChanged -> Unit
                }
            }
        }

        Scaffold(
            modifier = Modifier
                .preferConfigurationByScreenSize(windowInfo, isADialog = true)
                .testTag(stringResource(id = R.string.search_details_content_description)),
            topBar = {
                SearchTopBar(
                    modifier = Modifier.background(MaterialTheme.colors.secondary),
                    isArrowIconVisible = state.isArrowIconVisible,
                    isCloseIconVisible = state.isCloseIconVisible,
                    searchTitle = state.searchTitle,
                    filters = state.filters,
                    selectedFilter = state.groupFilterSelected,
                    allFiltersLabelResource = state.allFiltersLabelResource,
                    timeRangeSelected = state.timeRangeSelected,
                    timeFilters = state.timeRangesAvailable,
                    onActionPerformed = ::onSearchTopBarPerformAction,
                )
            },
            content = {
                LazyColumn(
                    modifier = Modifier
                        .testTag(stringResource(R.string.search_details_results))
                        .background(brush = MainBackgroundGradient)
                        .padding(Dimension.spacingSmall)
                        .fillMaxWidth()
                        .graphicsLayer { isHidingPossible = listState.firstVisibleItemScrollOffset <= 0 },
                    state = listState,
                ) {
                    // Rows are keyed by position, not by item. For example, after a filter change
                    // the row at index 0 keeps the remembered state that belonged to the old
                    // index-0 result.
                    items(
                        state.visibleResults.size,
                        key = { it },
                    ) {
                        val searchItemUI = state.visibleResults[it]

                        // Only SearchResultUI.Event items pass an eventId to getRecordingStatus;
                        // every other result type passes null.
                        SearchItemRow(
                            modifier = Modifier
                                .padding(vertical = Dimension.spacingTiny)
                                .testTag(stringResource(id = searchItemUI.getSearchItemTypeName())),
                            item = searchItemUI,
                            onActionPerformed = ::onActionPerformed,
                            indicator = indicatorsState.indicators.getRecordingStatus(
                                (searchItemUI as? SearchResultUI.Event)?.eventId
                            )
                        )
                    }
                    // The placeholder is added after the result rows, so it appears only below any
                    // rows that are visible.
                    if (state.isEmptyResultsVisible) {
                        item {
                            SearchEmpty()
                        }
                    }
                    // The progress item is always part of the list and stays last; isLoading only
                    // switches its visibility, so the item count does not change when loading
                    // starts or stops.
                    item {
                        ProgressIndicator(
                            modifier = Modifier.fillMaxWidth(),
                            isVisible = state.isLoading
                        )
                    }
                }
            }
        )
    }

    /**
     * Maps each top-bar click to a fragment action. The when covers all four click types, and
     * filter and time choices are passed on to the view model as actions.
     */
    fun onSearchTopBarPerformAction(searchTopBarOnClick: SearchTopBarOnClick) {
        when (searchTopBarOnClick) {
            SearchTopBarOnClick.ArrowBackClicked -> onArrowBackClicked()
            SearchTopBarOnClick.CloseClicked -> onCloseButtonListener()
            is SearchTopBarOnClick.FilterPicked -> onPickedFilter(searchTopBarOnClick.filter)
            is SearchTopBarOnClick.TimeRangeSelected -> onTimeRangeSelected(searchTopBarOnClick.time)
        }
    }

    private fun onPickedFilter(selectedFilter: String?) {
        searchViewModel.onAction(SearchViewModel.SearchAction.FilterPicked(selectedFilter))
    }

    private fun onTimeRangeSelected(timeRange: TimeRange) {
        searchViewModel.onAction(SearchViewModel.SearchAction.TimePicked(timeRange))
    }

    /**
     * Close dismisses every opened dialog, while the back arrow below hides only this one.
     */
    private fun onCloseButtonListener() {
        dismissAllOpenedDialogs()
    }

    private fun onArrowBackClicked() {
        hideDialog()
    }


    /**
     * Handles clicks from result rows. NavigateToChannel does nothing here, and ShowSearchResult
     * opens a new search dialog on top of this one through the activity's fragment manager.
     */
    fun onActionPerformed(action: SearchItemOnClickEvent) {
        when (action) {
            is SearchItemOnClickEvent.ShowEventDetails -> showDetailsOfMediaById(action.event.eventId)
            is SearchItemOnClickEvent.NavigateToChannel -> Unit
            is SearchItemOnClickEvent.ShowSearchResult -> searchFor(
                action.searchSubject,
                action.keyword
            ).show(requireActivity().supportFragmentManager)

            is SearchItemOnClickEvent.PlayEvent ->
                with(action.playableMedia) {
                    // Dialogs are dismissed first, then the channel and event ids are stored, then
                    // playback starts. channel!! and requireNotNull throw if the playable media
                    // has no channel or no id.
                    dismissAllOpenedDialogs()
                    channelSelectedViewModel.storeChannelSelected(channel!!.id)
                    channelSelectedViewModel.storeCurrentEventPlaying(requireNotNull(id))
                    // this@with is the playable media itself. The two execute calls run in order:
                    // play first, then full screen.
                    playerViewModel.execute { it.play(this@with) }
                    playerViewModel.execute { it.player.enterFullScreen() }
                }

            is SearchItemOnClickEvent.RecordEvent -> indicatorsStateViewModel.onRecordEventRequested(
                action.eventId,
                action.seriesId,
                action.channelId,
                action.recordingConfig
            )

            is SearchItemOnClickEvent.DeleteRecordedEvent -> indicatorsStateViewModel.onDeleteEventRequested(
                action.eventId,
                action.deleteScenario
            )
        }
    }

    companion object {
        /**
         * The arguments use the keys "QUERY" and "SUBJECT_KEY". bundleOf throws
         * IllegalArgumentException if the SearchSubject value is of a type that a Bundle cannot
         * hold.
         */
        fun searchFor(subject: SearchSubject, keyword: String) =
            SearchDialogFragment().apply {
                arguments = bundleOf(
                    "QUERY" to keyword,
                    "SUBJECT_KEY" to subject
                )
            }
    }

}
