/*
 * Hosts the advanced search screen as Compose content inside a fragment, linking a fragment-scoped
 * search view model with activity-scoped view models for channel selection, tab navigation,
 * playback and recording indicators. Keyword, category, time range and recent-search input flow
 * from the composables into the search view model, and its state is read back to redraw the
 * screen. Recording indicators run in a loop: they are fetched on every resume, each response is
 * pushed into the indicator state holder, and a RecordingRefreshed event from that holder starts
 * another fetch. Clicks on result items go through onActionPerformed, which opens details, starts
 * playback, switches to live TV, opens a nested search dialog, or sends record and delete
 * requests.
 */
package ch.brironex.tv.features.search.advanced

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ch.brironex.tv.extension.collectWhenResumed
import ch.brironex.tv.extension.failureEvent
import ch.brironex.tv.features.launch.v2.AppTabConfig
import ch.brironex.tv.features.launch.v2.MainTabsViewModel
import ch.brironex.tv.features.livetv.LiveTVFragmentDirections
import ch.brironex.tv.features.livetv.viewmodel.ChannelSelectedViewModel
import ch.brironex.tv.features.player.revamped.NoEmbeddedPlayerAllowed
import ch.brironex.tv.features.player.revamped.PlayerAwareness
import ch.brironex.tv.features.recordings.IndicatorsStateEvent
import ch.brironex.tv.features.recordings.IndicatorsStateViewModel
import ch.brironex.tv.features.search.advanced.composable.SearchItemOnClickEvent
import ch.brironex.tv.features.search.advanced.model.AdvancedSearchEvent
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetRecordingsIndicatorsViewModel
import ch.brironex.tv.player.qlplayer.QlPlayerViewModel
import ch.brironex.tv.presentation.platform.BaseFragment
import ch.brironex.tv.ui.component.RecentSearchAction
import ch.brironex.tv.ui.theme.Dimension

/**
 * PlayerAwareness is implemented by delegating to the NoEmbeddedPlayerAllowed object instead of
 * overriding its members here.
 */
internal class AdvancedSearchFragment : BaseFragment(), PlayerAwareness by NoEmbeddedPlayerAllowed {

    /**
     * Scoped to this fragment, so the search state lasts only as long as the fragment does, unlike
     * the activity-scoped models below.
     */
    internal val advancedSearchViewModel by viewModels<AdvancedSearchViewModel>()
    // Activity-scoped view models, created with this fragment's default factory
    private val channelSelectedViewModel : ChannelSelectedViewModel by activityViewModels { defaultViewModelProviderFactory }
    private val mainTabsViewModel : MainTabsViewModel by activityViewModels { defaultViewModelProviderFactory }
    private val playerViewModel : QlPlayerViewModel by activityViewModels { defaultViewModelProviderFactory }
    private val recordingIndicatorViewModel : GetRecordingsIndicatorsViewModel by activityViewModels { defaultViewModelProviderFactory }
    private val indicatorsStateViewModel : IndicatorsStateViewModel by activityViewModels { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        failureEvent(advancedSearchViewModel.failureEvent, ::handleFailure)
        // Indicator responses are forwarded to the state holder, so the screen reads indicators
        // from indicatorsStateViewModel.state and not from the fetch result directly.
        collectWhenResumed(recordingIndicatorViewModel.response) { indicatorsResponse ->
            indicatorsStateViewModel.onIndicatorsReceived(indicatorsResponse)
        }
        // Only RecordingRefreshed is handled here, and all other indicator events are ignored.
        collectWhenResumed(indicatorsStateViewModel.event) { event ->
            if (event is IndicatorsStateEvent.RecordingRefreshed) {
                recordingIndicatorViewModel.fetch()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Fetching on each resume refreshes the indicators after returning from details or another
        // tab, alongside the event-driven fetch in onViewCreated.
        recordingIndicatorViewModel.fetch()
    }

    @Composable
    override fun composableContentCreation() {
        // Both values are Compose State read through delegation, so any change to either one
        // recomposes this content.
        val state by advancedSearchViewModel.state
        val indicatorsState by indicatorsStateViewModel.state
        Scaffold (
            topBar = {
                AdvancedSearchTopBar(
                    modifier = Modifier
                        .background(color = MaterialTheme.colors.secondary)
                        .padding(Dimension.spacingSmall),
                    onSearchTextChanged = advancedSearchViewModel::onKeywordChanged,
                    currentValue = state.searchQuery
                )
            }
        ) { _ ->
            val listState = rememberLazyListState()
            // Scroll back to the top whenever the results are refreshed
            LaunchedEffect(key1 = true) {
                // With a constant key the collection starts once and is not restarted by
                // recomposition, and it keeps scrolling the same remembered list state.
                advancedSearchViewModel.event.collect {
                    if(it == AdvancedSearchEvent.ContentRefreshed) {
                        listState.scrollToItem(0)
                    }
                }
            }
            AdvancedSearchMainScreen(
                state = state,
                indicatorsState = indicatorsState,
                lazyListState = listState,
                onCategoryPicked = advancedSearchViewModel::onSearchCategoryPicked,
                onTimeRangeSelected = advancedSearchViewModel::onTimeRangeSelected,
                onActionPerformed = this::onActionPerformed,
                onRecentSearchAction = this::onRecentSearchAction
            )
        }
    }

    /**
     * Events that match none of the branches are ignored.
     */
    internal fun onActionPerformed(event : SearchItemOnClickEvent) {
        if (event is SearchItemOnClickEvent.ShowEventDetails) {
            // The details, channel and search-result branches pass a display name to
            // onContentChosen, while the play, record and delete branches do not.
            advancedSearchViewModel.onContentChosen(event.event.title)
            showDetailsOfMediaById(event.event.eventId)
        } else if (event is SearchItemOnClickEvent.PlayEvent) {
            val playableMedia = event.playableMedia
            // The media must have a channel and an id, otherwise the `!!` or requireNotNull throws
            // before playback starts.
            channelSelectedViewModel.storeChannelSelected(playableMedia.channel!!.id)
            channelSelectedViewModel.storeCurrentEventPlaying(requireNotNull(playableMedia.id))
            // Playback is queued first and the switch to full screen second, as two separate
            // execute calls.
            playerViewModel.execute { it.play(playableMedia) }
            playerViewModel.execute { it.player.enterFullScreen() }
        } else if(event is SearchItemOnClickEvent.NavigateToChannel) {
            advancedSearchViewModel.onContentChosen(event.channelName)
            // Switches to the Live TV tab and passes a direction that opens it at the chosen
            // channel.
            mainTabsViewModel.navigateToTab(AppTabConfig.LiveTV,
                LiveTVFragmentDirections.openLiveTvAtChannel(event.channelId)
            )
        } else if (
            event is SearchItemOnClickEvent.ShowSearchResult
        ) {
            advancedSearchViewModel.onContentChosen(event.name)
            val fragment = SearchDialogFragment.searchFor(
                subject = event.searchSubject,
                keyword = event.keyword,
            )
            // The dialog is shown on the activity's fragment manager, so it is not a child of this
            // fragment.
            fragment.show(requireActivity().supportFragmentManager)
        } else if (event is SearchItemOnClickEvent.RecordEvent) {
            // Record and delete requests go to the indicator state holder, so the search view
            // model's state is not touched by them.
            indicatorsStateViewModel.onRecordEventRequested(
                eventId = event.eventId,
                seriesId = event.seriesId,
                channelId = event.channelId,
                recordingConfig = event.recordingConfig
            )
        } else if (event is SearchItemOnClickEvent.DeleteRecordedEvent) {
            indicatorsStateViewModel.onDeleteEventRequested(
                eventId = event.eventId,
                deleteScenario = event.deleteScenario
            )
        }
    }

    internal fun onRecentSearchAction(action: RecentSearchAction, keyword: String) {
        when (action) {
            // Selecting a recent search feeds the keyword in as if it had been typed, and any
            // other RecentSearchAction value does nothing.
            RecentSearchAction.Select -> advancedSearchViewModel.onKeywordChanged(keyword)
            RecentSearchAction.Remove -> advancedSearchViewModel.onSearchRemoved(keyword)
            else -> {}
        }
    }

    /**
     * Always true for this screen.
     */
    override val useAccentColorForStatusBar : Boolean
        get() = true
}
