/*
 * Composes the details screen body from four State holders and the fragment, which acts as the
 * target of every click callback. Each read of a holder's value during composition subscribes this
 * composable, so a change to any holder recomposes it and rebuilds the callback objects. One
 * ScrollState is shared by the scrolling column, its graphics layer updater, the thumbnail section
 * and the title bar, so all of them follow the same scroll position. Visibility of the cast and
 * crew row and of the related events section comes from flags on the details state rather than
 * from checks made here.
 */
package ch.brironex.tv.features.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import ch.brironex.tv.features.detail.components.EventDetailTitleBar
import ch.brironex.tv.features.detail.components.RelatedEventsSection
import ch.brironex.tv.features.detail.components.ThumbnailAndActionButtons
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.AdIndicatorState
import ch.brironex.tv.ui.component.CastAndCrewRow
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.WindowInfo
import ch.brironex.tv.ui.theme.MainBackgroundGradient

/**
 * Scaffold content of the event details screen: a vertically scrolling column with thumbnail,
 * details, cast and crew and related events, with the title bar drawn on top.
 */
internal class EventDetailsContentLambda(
    private val verticalScrollState: ScrollState,
    private val fragment: EventDetailsFragment,
    private val windowInfo: WindowInfo,
    private val recordingUiStateDelegate: State<RecordingUiState>,
    private val eventDetailsStateDelegate: State<EventDetailsState>,
    private val actionButtonStateDelegate: State<ActionButtonState>,
    private val adIndicatorStateDelegate: State<AdIndicatorState>
) {
    /**
     * Opting in lets the body call anything marked ExperimentalMaterialApi without marking each
     * call site.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The fields are copied into locals so the nested content lambdas capture these values
        // directly; the values used are the same as the fields.
        val verticalScrollState = this.verticalScrollState
        val fragment = this.fragment
        val windowInfo = this.windowInfo
        val recordingUiStateDelegate = this.recordingUiStateDelegate
        val eventDetailsStateDelegate = this.eventDetailsStateDelegate
        val actionButtonStateDelegate = this.actionButtonStateDelegate
        val adIndicatorStateDelegate = this.adIndicatorStateDelegate
        // The scaffold padding is applied before verticalScroll, so the inset stays fixed around
        // the viewport and is not scrolled away with the content.
        val scaffoldPadding = padding
        // graphicsLayer with a block runs that block in the layer phase, so state read inside it
        // updates only the layer and does not trigger recomposition of the column. The updater is
        // given the fragment and the shared scroll state.
        Column(
            modifier = Modifier
                .padding(scaffoldPadding)
                .verticalScroll(verticalScrollState)
                .graphicsLayer(HidingPossibleUpdater(fragment, verticalScrollState)),
            content = {
                Column(
                    modifier = Modifier.background(MainBackgroundGradient),
                    content = {
                        ThumbnailAndActionButtons(
                            scrollState = verticalScrollState,
                            detailsState = eventDetailsStateDelegate.value,
                            recordingState = recordingUiStateDelegate.value,
                            onCreateRecordingClick = RecordingConfigClick(fragment),
                            onPlayButtonClicked = PlayButtonClick(fragment),
                            onDeleteRecordingClick = DeleteRecordingClick(fragment),
                            actionButtonState = actionButtonStateDelegate.value
                        )
                        // Unlike the other callbacks, the more-episodes callback is also given the
                        // details state holder, not just the fragment.
                        EventDetailArea(
                            screenState = eventDetailsStateDelegate.value,
                            adIndicatorState = adIndicatorStateDelegate.value,
                            recordingState = recordingUiStateDelegate.value,
                            onMoreEpisodesButtonClick = MoreEpisodesClick(fragment, eventDetailsStateDelegate),
                            onGenreClick = GenreClick(fragment),
                            onLearnMoreClick = LearnMoreClick(fragment)
                        )
                    }
                )
                CastAndCrewRow(
                    modifier = Modifier
                        .background(MainBackgroundGradient)
                        .padding(Dimension.spacingNormal),
                    isVisible = eventDetailsStateDelegate.value.isCastAndCrewVisible,
                    title = stringResource(R.string.feature_details_program_castAndCrew),
                    crew = eventDetailsStateDelegate.value.crew,
                    onCrewClicked = CrewClick(fragment)
                )
                // The larger layout is used on tablets and on phones in landscape. Only portrait
                // phones get the smaller one.
                RelatedEventsSection(
                    isVisible = eventDetailsStateDelegate.value.isRelatedEventsVisible,
                    modifier = Modifier.background(MainBackgroundGradient),
                    title = stringResource(R.string.feature_details_recommendations),
                    relatedEvents = eventDetailsStateDelegate.value.relatedEvents,
                    isLargerLayout = windowInfo.isTablet || windowInfo.isPhoneInLandscape,
                    onPlayButtonClicked = ResolvePlayingMediaClick(fragment),
                    onRelatedEventClicked = RelatedEventClick(fragment),
                    onSeriesClicked = RelatedSeriesClick(fragment)
                )
            }
        )
        // The title bar is emitted after the column and outside it, so it does not move with the
        // scrolled content. It still receives the same scroll state as the column, and its close
        // and back callbacks both target the fragment.
        EventDetailTitleBar(
            screenState = eventDetailsStateDelegate.value,
            verticalScrollState = verticalScrollState,
            onCloseButtonClicked = CloseButtonClick(fragment),
            onArrowBackClicked = ArrowBackClick(fragment)
        )
    }
}
