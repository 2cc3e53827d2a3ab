/*
 * Shows the details of one broadcast event as a Compose screen inside a bottom sheet, in a dialog
 * or an in-site mode, and turns each user action into a UiEvent for EventDetailsViewModel. The
 * composable reads page, button, recording and ad state from that view model and passes its
 * one-shot events to an EventActionHandler built with this fragment and the scroll state.
 * Activity-scoped view models are shared with the rest of the activity: channel selection reports
 * the event now playing, and the player view model receives the media to play. The companion
 * factories put the media id and screen mode into the arguments bundle.
 */
package ch.brironex.tv.features.detail

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ch.brironex.tv.ApplicationWithApplicationComponent
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.extension.collectWhenResumed
import ch.brironex.tv.extension.failureEvent
import ch.brironex.tv.features.detail.EventDetailsViewModel.UiEvent
import ch.brironex.tv.features.detail.model.CrewUi
import ch.brironex.tv.features.livetv.viewmodel.ChannelSelectedViewModel
import ch.brironex.tv.features.search.advanced.SearchDialogFragment
import ch.brironex.tv.features.search.advanced.model.SearchSubject
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetRecordingsIndicatorsViewModel
import ch.brironex.tv.player.qlplayer.QlPlayerViewModel
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.QlBottomSheetFragment
import ch.brironex.tv.ui.component.preferConfigurationByScreenSize
import ch.brironex.tv.ui.component.recording.DeleteScenario
import ch.brironex.tv.ui.component.recording.RecordingConfig
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.RememberWindowInfo
import ch.brironex.tv.ui.theme.WindowInfo
import ch.brironex.tv.ui.theme.MainBackgroundGradient
import ch.brironex.tv.utils.openInBrowser
import kotlinx.coroutines.flow.collectLatest

class EventDetailsFragment : QlBottomSheetFragment() {

  /**
   * Scoped to this fragment, so each stacked details sheet, such as one opened for a related
   * event, gets its own page state.
   */
  private val eventDetailsViewModel: EventDetailsViewModel by viewModels()

  // Activity-scoped view models, created with this fragment's factory
  private val channelSelectedViewModel: ChannelSelectedViewModel by activityViewModels { defaultViewModelProviderFactory }
  /**
   * Internal rather than private, so other code in the module can reach the recording indicators
   * through this fragment.
   */
  internal val recordingIndicatorViewModel: GetRecordingsIndicatorsViewModel by activityViewModels { defaultViewModelProviderFactory }
  private val playerViewModel: QlPlayerViewModel by activityViewModels { defaultViewModelProviderFactory }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (requireContext().applicationContext as ApplicationWithApplicationComponent).applicationComponent.inject(this)
    // Sent once per creation, so the view model decides whether to show the back arrow from the
    // isChildDialog() result.
    eventDetailsViewModel.onEvent(
      UiEvent.ArrowBackButtonVisibilityChanged(
        isChildDialog(),
      )
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // While resumed, each non-null id from eventPlaying reloads the page through onResume, but
    // only in the in-site mode; a null id, or any id while the screen is a dialog, is dropped.
    collectWhenResumed(channelSelectedViewModel.eventPlaying) { lastEventPlayingId ->
      lastEventPlayingId
        ?.takeUnless {
          eventDetailsViewModel.isADialog()
        }
        ?.let {
          eventDetailsViewModel.onResume(it)
        }
    }
    // Failures emitted by the view model are routed to handleFailure.
    failureEvent(eventDetailsViewModel.failureEvent, ::handleFailure)
  }

  @Composable
  override fun composableContentCreation() {
    // Read through the State delegate, so any change to the page state recomposes this content.
    val detailsPageState by eventDetailsViewModel.detailsPageState
    // Starts from an empty ActionButtonState until the flow emits its first value.
    val actionButtonState = eventDetailsViewModel.actionButtonsState.collectAsState(
      ActionButtonState()
    )

    val scrollState = rememberScrollState()
    val windowInfo: WindowInfo = RememberWindowInfo()
    val isADialog = detailsPageState.isADialog
    // The constant key starts the collector once and keeps it across recompositions; collectLatest
    // cancels the handling of an earlier event when a newer one arrives.
    LaunchedEffect(true) {
      val eventActionHandler = EventActionHandler(this@EventDetailsFragment, scrollState)
      eventDetailsViewModel.events.collectLatest { eventActionHandler.handle(it) }
    }
    Scaffold(
      modifier = Modifier.preferConfigurationByScreenSize(
        windowInfo,
        isADialog
      ).testTag(
        getString(if (isADialog) R.string.event_details_dialog_root_tag else R.string.event_details_in_site_root_tag)
      )
    ) { padding ->
      EventDetailsContentLambda(
        scrollState,
        this@EventDetailsFragment,
        windowInfo,
        eventDetailsViewModel.recordingRoutineState,
        eventDetailsViewModel.detailsPageState,
        actionButtonState,
        eventDetailsViewModel.adIndicatorState,
      )(padding)
    }
    // Drawn after the Scaffold, so while loading the gradient box and spinner cover the content.
    if (detailsPageState.isLoading) {
      Box(modifier = Modifier.Companion
        .fillMaxSize()
        .background(MainBackgroundGradient), contentAlignment = Alignment.Companion.Center) {
        CircularProgressIndicator(
          modifier = Modifier.Companion.size(Dimension.ProgressIndicator.size),
          color = MaterialTheme.colors.secondary,
          strokeWidth = Dimension.ProgressIndicator.strokeWidth,
        )
      }
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Reported after the base dismissal, so the view model learns of every dismissal, whatever
    // closed the sheet.
    eventDetailsViewModel.onEvent(UiEvent.OnScreenDismissed)
  }

  internal fun onRecordingButtonListener(recordingConfig: RecordingConfig) {
    eventDetailsViewModel.onEvent(UiEvent.CreateRecordingConfirmed(recordingConfig))
  }

  internal fun onDeleteRecording(deleteScenario: DeleteScenario) {
    eventDetailsViewModel.onEvent(UiEvent.DeleteRecordingConfirmed(deleteScenario))
  }

  /**
   * Closes every other open dialog before hiding this one; onArrowBackClicked sends the same event
   * but hides only this sheet.
   */
  internal fun onCloseButtonListener() {
    eventDetailsViewModel.onEvent(UiEvent.CloseButtonClicked)
    dismissAllOpenedDialogs()
    hideDialog()
  }

  /**
   * Opens a new dialog-mode instance on the activity's fragment manager, stacked above the current
   * sheet.
   */
  internal fun onRelatedEventClicked(eventId: String) {
    ofEventWith(eventId)
      .show(requireActivity().supportFragmentManager, TAG)
  }

  internal fun onArrowBackClicked() {
    eventDetailsViewModel.onEvent(UiEvent.CloseButtonClicked)
    hideDialog()
  }

  internal fun onPlayButtonClicked() {
    eventDetailsViewModel.onEvent(UiEvent.PlayButtonClicked)
  }

  /**
   * The !! and requireNotNull throw if the media has no channel or no id; the channel and the
   * event are stored before playback starts, and full screen is queued after play.
   */
  internal fun resolvePlayingMedia(media: MediaDto) {
    dismissAllOpenedDialogs()
    channelSelectedViewModel.storeChannelSelected(media.channel!!.id)
    channelSelectedViewModel.storeCurrentEventPlaying(requireNotNull(media.id))
    playerViewModel.execute { player -> player.play(media) }
    playerViewModel.execute { player -> player.player.enterFullScreen() }
  }

  /**
   * Same episodes search as onRelatedSeriesClicked, keyed by series id.
   */
  internal fun onMoreEpisodesButtonClick(seriesId: String) {
    SearchDialogFragment.searchFor(SearchSubject.Episodes, seriesId)
      .show(requireActivity().supportFragmentManager)
  }

  internal fun onGenreClick(genre: String) {
    SearchDialogFragment.searchFor(SearchSubject.Genre, genre)
      .show(requireActivity().supportFragmentManager)
  }

  internal fun onCrewClicked(selectedCrew: CrewUi) {
    SearchDialogFragment.searchFor(SearchSubject.Person, selectedCrew.name)
      .show(requireActivity().supportFragmentManager)
  }

  internal fun onLearnMoreClick() {
    requireActivity().openInBrowser(R.string.feature_upsell_gt12_learnMore_link)
  }

  internal fun onRelatedSeriesClicked(seriesId: String) {
    SearchDialogFragment.searchFor(SearchSubject.Episodes, seriesId)
      .show(requireActivity().supportFragmentManager)
  }

  companion object {
    const val TAG = "EventDetailsFragment"

    /**
     * Defaults to DIALOG; the argument keys are string literals that whatever reads the arguments
     * must match exactly.
     */
    fun ofEventWith(
      mediaId: String,
      screenMode: EventDetailsScreenMode = EventDetailsScreenMode.DIALOG,
    ): EventDetailsFragment {
      val fragment = EventDetailsFragment()
      val bundle = Bundle()
      bundle.putString("MEDIA_ID_KEY", mediaId)
      bundle.putString("SCREEN_MODE_KEY", screenMode.name)
      fragment.arguments = bundle
      return fragment
    }

    /**
     * Leaves out MEDIA_ID_KEY, so the details to show are not chosen through the arguments.
     */
    fun byMode(screenMode: EventDetailsScreenMode): EventDetailsFragment {
      val fragment = EventDetailsFragment()
      val bundle = Bundle()
      bundle.putString("SCREEN_MODE_KEY", screenMode.name)
      fragment.arguments = bundle
      return fragment
    }
  }
}
