/*
 * Hosts the main player. In onViewCreated it builds a QlPlayer from the injected builder, attaches
 * it to the surface view and lifecycle, and shows either the Compose controls or the classic
 * control view, depending on a feature flag. Activity-scoped view models connect it to the
 * language picker, the recordings and the ad player, and flows collected while the view is resumed
 * drive ad visibility, ad events, errors and the current TV event. play needs the view and the
 * built player, so it only works after onViewCreated. Player errors either fill a dialog in the
 * dialog container or are passed to the hosting activity.
 */
package ch.brironex.tv.player.qlplayer

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.exception.QlStreamBrokerException
import ch.brironex.tv.domain.microservice.Hint
import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.extension.collectWhenResumed
import ch.brironex.tv.extension.formatMillisToHumanReadable
import ch.brironex.tv.extension.isPhoneDevice
import ch.brironex.tv.features.controller.AppFeatureSet
import ch.brironex.tv.features.launch.ErrorHandlingActivity
import ch.brironex.tv.features.player.PlayerQualityControl
import ch.brironex.tv.features.recordings.dialogs.RecordingConfigDialog
import ch.brironex.tv.features.traxis.viewmodel.events.GetEventViewModel
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetRecordingsIndicatorsViewModel
import ch.brironex.tv.features.traxis.viewmodel.recordings.RecordingCreationViewModel
import ch.brironex.tv.player.AdStarterDialog
import ch.brironex.tv.player.EventReloadingRequest
import ch.brironex.tv.player.OnLanguagePickerListener
import ch.brironex.tv.player.PlayerFeatureSet
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.QlLanguagePickerSheet
import ch.brironex.tv.player.QlPlayer
import ch.brironex.tv.player.QlPlayerControlContract
import ch.brironex.tv.player.QlPlayerControlView
import ch.brironex.tv.player.QlPlayerFactory
import ch.brironex.tv.player.adplayer.AdPlaybackError
import ch.brironex.tv.player.adplayer.AdPlayerFragment
import ch.brironex.tv.player.adplayer.AdPlayerViewModel
import ch.brironex.tv.player.adplayer.AdPlayerViewModelEvent
import ch.brironex.tv.player.adplayer.AdPlayerViewModelState
import ch.brironex.tv.player.domain.Genre
import ch.brironex.tv.player.domain.MediaId
import ch.brironex.tv.player.domain.TvEvent
import ch.brironex.tv.player.get
import ch.brironex.tv.player.imageResource
import ch.brironex.tv.player.model.ErrorEvent
import ch.brironex.tv.player.model.PlaybackProgress
import ch.brironex.tv.player.takePairs
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment
import ch.brironex.tv.presentation.platform.QlBottomSheetFragment.Companion.disableHiding
import ch.brironex.tv.presentation.platform.QlBottomSheetFragment.Companion.dismissWhenCollapsed
import ch.brironex.tv.presentation.platform.QlBottomSheetFragment.Companion.expandWhenReady
import ch.brironex.tv.presentation.platform.QlBottomSheetFragment.Companion.startAsHidden
import ch.brironex.tv.ui.component.player.PlayerControlsAction
import ch.brironex.tv.ui.component.player.TimelineLocationMark
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Amber
import com.bugsnag.android.Bugsnag
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.joda.time.Duration

/**
 * Turns the live marker into an Amber timeline mark, with liveMarkerAt converted by toFloat; it
 * gives null when no live marker is set.
 */
internal fun PlaybackProgress.generateTimelineSectionForLive(): TimelineLocationMark? {
    return liveMarkerAt?.let { TimelineLocationMark(it.toFloat(), Amber) }
}

/**
 * Returns null as soon as the season or episode number is missing, even when an episode name
 * exists. Example: season 2, episode 5 and name "Pilot" give "S2 E5 •" followed by a non-breaking
 * space and "Pilot"; season 0, episode 3 and name "Pilot" give "Pilot"; season 0 with no name
 * gives null.
 */
internal fun MediaDto.extractSubtitle(): String? {
    val season = this.seasonNumber ?: return null
    val episode = episodeNumber ?: return null
    val episodeName = this.episodeName
    if (season > 0 && episode > 0) {
        if (!episodeName.isNullOrEmpty()) {
            return "S$season E$episode •\u00A0${this.episodeName}"
        }
    }
    // This is reached when the numbers are positive but the name is empty, or when a number is
    // zero or negative.
    return if (season > 0 && episode > 0) {
        "S$season E$episode"
    } else if (!episodeName.isNullOrEmpty()) {
        this.episodeName
    } else {
        null
    }
}

/**
 * Implements the control contract and the language picker callback, so that the classic control
 * view and the picker sheet can call back into this fragment.
 */
class QlPlayerFragment : BaseFragment(), QlPlayerControlContract, OnLanguagePickerListener {
    override fun layoutId() = R.layout.ql_player_fragment_layout

    /**
     * Every feature flag here is read from AppFeatureController on each access; the values are not
     * cached.
     */
    private val isDebugAdMarkersVisible: Boolean
        get() = AppFeatureController.isFeatureEnabled(PlayerFeatureSet.DebugAdMarkersVisibility)

    /**
     * True when DoNotAutoHidePlayerControls is on. The classic control view negates it, so
     * auto-hide is active only while that feature is off.
     */
    private val isAutoHideControlsEnabled: Boolean
        get() = AppFeatureController.isFeatureEnabled(PlayerFeatureSet.DoNotAutoHidePlayerControls)

    /**
     * Chooses the Compose controls over the classic view. It is consulted in onViewCreated and
     * again when debug markers arrive.
     */
    internal val showNewPlayerControls: Boolean
        get() = AppFeatureController.isFeatureEnabled(AppFeatureSet.NewPlayerControls)

    /**
     * Held lazily, so Picasso is obtained only when the classic control view is connected.
     */
    @Inject
    lateinit var picasso: dagger.Lazy<Picasso>

    /**
     * Assigned only in onViewCreated, and only when qlFactoryBuilder was injected. Reading it
     * before that throws, as with any lateinit property.
     */
    lateinit var player: QlPlayer
    /**
     * Holds the last error passed to setPlayerError, which compares against it so that an equal
     * error does not rebuild the dialog.
     */
    private var playerError: QlPlayerException? = null

    /**
     * Backed by the featureState delegate for the named feature. It decides whether the ad starter
     * button is visible.
     */
    private var isButtonShowAdActive: Boolean by featureState(PlayerFeatureSet.EnableButtonShowAd)
    /**
     * Read in useMediaAsTvEvent, where it can hide the record button even for media with EPG.
     */
    private var isButtonRecordHidden: Boolean by featureState(PlayerFeatureSet.HideRecordButtonInPlayer)

    /**
     * Before build, this builder receives the view lifecycle scope in onViewCreated.
     */
    @Inject
    lateinit var qlFactoryBuilder: QlPlayerFactory.Builder

    /**
     * Notified when playback is requested, when the requested media starts playing and when the
     * video pauses.
     */
    @Inject
    lateinit var qualityControl: PlayerQualityControl
    /**
     * Holds the media from the latest play call. Analytics uses it when playing starts, and
     * nothing is reported while it is null.
     */
    private var requestedMedia: MediaDto? = null
    /**
     * These view models come from the activity's store, so they outlive this fragment's view and
     * are shared with any other fragment of the same activity.
     */
    private val recordingCreationViewModel: RecordingCreationViewModel by activityViewModels { defaultViewModelProviderFactory }
    private val recordingsIndicatorsViewModel: GetRecordingsIndicatorsViewModel by activityViewModels { defaultViewModelProviderFactory }
    private val languagePickerViewModel: QlLanguagePickerViewModel by activityViewModels { defaultViewModelProviderFactory }
    internal val qlPlayerViewModel: QlPlayerViewModel by activityViewModels { defaultViewModelProviderFactory }
    private val adPlayerViewModel: AdPlayerViewModel by activityViewModels { defaultViewModelProviderFactory }

    /**
     * Scoped to this fragment rather than the activity, so its loaded event lives and dies with
     * the fragment.
     */
    internal val getEventViewModel: GetEventViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onViewCreated, which checks whether the builder was
        // injected.
        appComponent.inject(this)
    }

    /**
     * A getter, so each access builds a new flow from player.stateFlow. Null requests are dropped
     * and consecutive equal requests are suppressed.
     */
    private val eventReloadingRequest: Flow<EventReloadingRequest>
        get() = player.stateFlow.mapNotNull { it.eventReloadingRequest }.distinctUntilChanged()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an injected builder, no player is built and no observers are set up. The ad
        // player fragment, the debug tool and the language picker are set up in either case.
        if (::qlFactoryBuilder.isInitialized) {
            // Set before build, so that the built player can be given the view's lifecycle scope
            // rather than the fragment's.
            qlFactoryBuilder.coroutineScope = viewLifecycleOwner.lifecycleScope
            player = qlFactoryBuilder.build()
            qlPlayerViewModel.onPlayerReady(player)

            player.apply {
                attachToParentView(requireView().findViewById(R.id.main_player_surface_view))
                attachToLifecycle(this@QlPlayerFragment)
            }

            // Exactly one of the two control UIs is made visible, and only the chosen one is wired
            // to the player.
            if (showNewPlayerControls) {
                requireView().findViewById<QlPlayerControlView>(R.id.player_ui).isVisible = false
                requireView().findViewById<ComposeView>(R.id.player_ui_compose)
                    .isVisible = true
                requireView().findViewById<ComposeView>(R.id.player_ui_compose)
                    .apply {
                        // The composition is disposed when the view tree's lifecycle is destroyed,
                        // so it does not outlive this fragment's view.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent {
                            QuicklineAppTheme {
                                // QlPlayerControlsContent is built with this fragment and then
                                // invoked as the composable content.
                                QlPlayerControlsContent(this@QlPlayerFragment)()
                            }
                        }
                    }
            } else {
                requireView().findViewById<ComposeView>(R.id.player_ui_compose)
                    .isVisible = false
                requireView().findViewById<QlPlayerControlView>(R.id.player_ui).isVisible =
                    true
                // Connects the classic view in compact mode on phones; this is the only place the
                // lazy Picasso is resolved.
                requireView().findViewById<QlPlayerControlView>(R.id.player_ui)
                    .connect(
                        qlPlayer = player,
                        fragment = this@QlPlayerFragment,
                        isCompactModeActive = isPhoneDevice(),
                        picasso = picasso.get()
                    )
                requireView().findViewById<QlPlayerControlView>(R.id.player_ui)
                    .apply { isAutoHideEnabled = isAutoHideControlsEnabled.not() }
            }

            // This comes last, because every collector it starts reads player.
            setupObservers()
        }

        addAdPlayerFragment()
        QlPlayerFragmentDebugTool(this)
        setupLanguagePicker()
    }

    private fun setupLanguagePicker() {
        collectWhenResumed(qlPlayerViewModel.languageConfig) { languagePickerViewModel.init(it) }
        // Audio and subtitle picks are forwarded straight to the player, so this needs player to
        // be assigned.
        collectWhenResumed(languagePickerViewModel.pickedAudio) { pickedAudio -> player.selectAudio(pickedAudio) }
        collectWhenResumed(languagePickerViewModel.pickedSubtitles) { player.selectSubtitle(it) }
        collectWhenResumed(languagePickerViewModel.event) {
            when (it) {
                QlLanguagePickerViewModel.Event.PickerDismissed -> dismissLanguagePicker()
                else -> {}
            }
        }
    }

    /**
     * Maps a control action to a player call, using the state that the Compose controls passed in
     * rather than player.state. Play/pause and player size toggle on that state's isPaused and
     * isFullScreen flags.
     */
    internal fun onPlayerActions(action: PlayerControlsAction, state: PlayerState) {
        when (action) {
            PlayerControlsAction.PlayPauseClicked -> {
                if (state.isPaused.not()) {
                    player.onPauseClicked()
                } else {
                    player.onPlayClicked()
                }
            }

            PlayerControlsAction.JumpBackwardsClicked -> player.onJumpBackClicked()
            PlayerControlsAction.JumpForwardsClicked -> player.onJumpAheadClicked()
            // The mute overlay only ever unmutes, whereas the volume control below toggles mute.
            PlayerControlsAction.MuteOverlayClicked -> player.isMuted = false
            PlayerControlsAction.RestartClicked -> player.onRestartClicked()
            is PlayerControlsAction.SeekToPosition -> player.onSeekbarDragged(action.position)
            PlayerControlsAction.CloseClicked -> player.exitFullScreen()
            PlayerControlsAction.LanguageClicked -> onLanguagePickerClicked()
            PlayerControlsAction.VolumeControlClicked -> player.isMuted = player.isMuted.not()
            PlayerControlsAction.JumpToLiveClicked -> player.onSeekLiveClicked()
            is PlayerControlsAction.CreateRecordingClicked ->
                qlPlayerViewModel.createRecordingClicked(action.recordingConfig)

            is PlayerControlsAction.DeleteRecordingRequested ->
                qlPlayerViewModel.deleteRecordingRequested(action.deleteScenario)

            // Example: with state.isFullScreen true, the player leaves full screen; with it false,
            // the player enters full screen.
            PlayerControlsAction.PlayerSizeChanged ->
                if (state.isFullScreen) {
                    player.exitFullScreen()
                } else {
                    player.enterFullScreen()
                }

            PlayerControlsAction.ControlsAreaClicked -> player.onHiddenUiTouched()
            is PlayerControlsAction.OnDragging -> player.onSeekBarDraggingHappening(action.active)
            PlayerControlsAction.AdsSkipClicked -> player.onShortAdsClicked()
            is PlayerControlsAction.SeekToMarker -> jumpToPosition(
                action.markerTimestamp,
                false
            )

            PlayerControlsAction.CloseAdClicked -> player.hidePauseAd()
        }
    }

    /**
     * Seeks to [duration] as a marker position or, if [absolutePosition] is set, to that offset
     * from the buffer start. Returns false if the buffer start is unknown.
     */
    private fun jumpToPosition(duration: Duration, absolutePosition: Boolean): Boolean {
        val offsetText = if (absolutePosition) "precisely" else ""
        // The toast appears before either seek, including when the absolute branch then returns
        // false.
        Toast.makeText(
            context,
            "Jumping $offsetText in stream to ${duration.millis.formatMillisToHumanReadable()}",
            Toast.LENGTH_SHORT
        ).show()

        if (absolutePosition.not()) {
            player.seekToMarkerPosition(duration)
            return true
        } else {
            // Example: a buffer start at 20:00 and a duration of 90 s seek to 20:01:30.
            val bufferStart = player.state.eventSpecificData?.bufferStart ?: return false
            player.seekToDate(bufferStart.plus(duration))
            return true
        }
    }

    private fun addAdPlayerFragment() {

        // An AdPlayerFragment is added only when the ad area holds none yet.
        if (childFragmentManager.findFragmentById(R.id.ad_player_area) == null) {
            // After the view is recreated, the child fragment manager may restore the earlier
            // AdPlayerFragment. The check keeps a second one out of the same container.
            childFragmentManager.beginTransaction()
                .add(R.id.ad_player_area, AdPlayerFragment())
                .commit()
        }

        // The ad starter button is shown only when its feature is active; each click opens a new
        // AdStarterDialog.
        requireView().findViewById<Button>(R.id.ad_starter).apply {
            isVisible = isButtonShowAdActive
            setOnClickListener {
                AdStarterDialog().show(childFragmentManager, "AD_STARTER_DIALOG")
            }
        }

        // The ad area is visible exactly while the player state holds a current video ad.
        // Emissions without a playerState are skipped, so the last visibility stays.
        collectWhenResumed(
            qlPlayerViewModel.getState()
                .mapNotNull { it.playerState }
                .map { it.currentVideoAd != null }
                .distinctUntilChanged()
        ) { isAdAreaVisible ->
            requireView().findViewById<FrameLayout>(R.id.ad_player_area).isVisible = isAdAreaVisible
        }

        // Each distinct value from CurrentAdFlow is acted on once: an ad is handed to the ad
        // player to show, and null asks the ad player to stop.
        collectWhenResumed(
            CurrentAdFlow(qlPlayerViewModel.getState()).distinctUntilChanged()
        ) { ad: Ad? ->
            when {
                ad != null -> adPlayerViewModel.showAd(ad)
                else -> adPlayerViewModel.onAdShouldCease()
            }
        }

        // After distinctUntilChanged every pair differs, so (true, false) is the end of an ad;
        // wasShowing is null on the first emission.
        collectWhenResumed(
            AdPresenceFlow(adPlayerViewModel.state)
                .distinctUntilChanged()
                .takePairs()
        ) { (wasShowing, isShowing) ->
            if (wasShowing == true && isShowing == false) {
                // Example: presence values false, true, false give the pairs (null, false),
                // (false, true) and (true, false); only the last one runs AdFinishedHandler.
                qlPlayerViewModel.execute(AdFinishedHandler)
            }
        }

        // Each of these starts its own resumed-only collector on the ad player's or player view
        // model's streams.
        reactToEvents()
        reactToAdPlayerExitClicked()
        reactToAdPlayerPausing()
        reactToAdPlayerErrors()
    }

    /**
     * Only RecordingRefreshed has an effect. It refetches the recording indicators, whose response
     * setupObservers combines with the media to refresh the recorded flag.
     */
    private fun reactToEvents() {
        collectWhenResumed(qlPlayerViewModel.event) { event: QlPlayerViewModelEvent ->
            when (event) {
                QlPlayerViewModelEvent.RecordingRefreshed ->
                    recordingsIndicatorsViewModel.fetch()

                // ResetChannelFilter has no effect in this fragment.
                QlPlayerViewModelEvent.ResetChannelFilter -> {}

                else -> Unit
            }
        }
    }

    /**
     * Because of distinctUntilChanged, the player hears about a paused flag once for each change,
     * not for every ad state emission.
     */
    private fun reactToAdPlayerPausing() {
        // Only changes of the ad player's paused flag are passed on.
        collectWhenResumed(
            AdPlayerPausedFlow(adPlayerViewModel.state).distinctUntilChanged()
        ) { isPaused ->
            player.onAdPlaybackPaused(isPaused)
        }
    }

    /**
     * AdNotFound reports a loading failure, and Other reports a playback failure with its
     * throwable; any other value is ignored.
     */
    private fun reactToAdPlayerErrors() {
        collectWhenResumed(
            AdPlaybackErrorFlow(adPlayerViewModel.state).distinctUntilChanged()
        ) { error ->
            when (error) {
                AdPlaybackError.AdNotFound -> player.onAdLoadingFailed()
                is AdPlaybackError.Other -> player.onAdPlaybackFailed(error.throwable)
                else -> Unit
            }
        }
    }

    /**
     * Leaving full screen and skipping in the ad player become view model actions, not direct
     * calls on the player.
     */
    private fun reactToAdPlayerExitClicked() {
        collectWhenResumed(adPlayerViewModel.event) { event: AdPlayerViewModelEvent ->
            when (event) {
                AdPlayerViewModelEvent.OnUserLeftFullScreen ->
                    qlPlayerViewModel.execute(QlPlayerExitFullScreenAction)

                AdPlayerViewModelEvent.SkipAdButtonClicked ->
                    qlPlayerViewModel.execute(QlPlayerSkipAdAction)

                else -> Unit
            }
        }
    }

    private fun setupObservers() {
        // queue observation
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            qlPlayerViewModel.queue.collect { it.invoke(this@QlPlayerFragment) }
        }

        // ErrorHandling
        collectWhenResumed(player.errorEvent, ::handleOrEscalatePlayerErrors)

        // Playback analytics: the requested media's first playing, and its pause.
        collectWhenResumed(player.stateFlow.map { it.isPlaying to it.isPaused }.distinctUntilChanged()) { (playing, paused) ->
            when {
                // Playing takes precedence over paused. When both are false nothing is reported,
                // and while requestedMedia is null a start of playback is not reported either.
                playing -> requestedMedia?.let(qualityControl::notifyAboutMediaPlaying)
                paused -> qualityControl.onVideoPaused()
            }
        }

        // Runs from the created state on, so reload requests are handled even while paused, unlike
        // the resumed-only collectors. Each request fetches the event of its channel and date.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            eventReloadingRequest.collect(QlPlayerReloadCollector(this@QlPlayerFragment))
        }

        // combine emits only after both the media and the indicator response have emitted, and
        // again whenever either changes. Each time, the media is copied with its recording, looked
        // up by mediaId.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            getEventViewModel.getMedia()
                .combine(recordingsIndicatorsViewModel.response) { media, response ->
                    media to response
                }.collect { (media, response) ->
                    useMediaAsTvEvent(media.withRecording(response.get(media.mediaId)))
                }
        }

        // The same media also arrives here without a recording, so useMediaAsTvEvent can run twice
        // for one media; the event comparison there keeps the player from being reset to an equal
        // event.
        collectWhenResumed(getEventViewModel.getMedia(), ::useMediaAsTvEvent)
        populateDebugGT12Markers()
    }

    /**
     * Runs only when the debug marker flag is on. Markers go to the view model for the Compose
     * controls, or straight to the classic view.
     */
    private fun populateDebugGT12Markers() {
        if (isDebugAdMarkersVisible) {
            collectWhenResumed(player.getNextMarkerOrNull()) { debugInfo ->
                if (showNewPlayerControls) {
                    qlPlayerViewModel.setDebugMarkers(debugInfo)
                } else requireView().findViewById<QlPlayerControlView>(R.id.player_ui)
                    .displayDebugMarkers(debugInfo)
            }
        }
    }

    /**
     * The branches are tried in order. A failure marked shouldPopulateUser is shown unchanged,
     * even when its status is 500. Any other status-500 microservice failure is shown with the
     * Player hint. Anything else goes to an ErrorHandlingActivity host as a ServerError, or is
     * only logged.
     */
    private fun handleOrEscalatePlayerErrors(errorEvent: ErrorEvent) {
        when (errorEvent) {
            is ErrorEvent.DismissErrors -> setPlayerError(null)
            is ErrorEvent.Error -> {
                val exception = errorEvent.getMsFailureOrNull()
                when {
                    exception?.shouldPopulateUser == true ->
                        setPlayerError(QlPlayerException.MicroserviceException(exception))

                    // Example: status 500 with shouldPopulateUser false is shown with its request
                    // failure copied and the hint set to Hint.Player.
                    exception != null && exception.requestFailure.status == 500 ->
                        setPlayerError(
                            QlPlayerException.MicroserviceException(
                                Failure.MicroserviceFailure(
                                    exception.requestFailure.copy(
                                        hint = Hint.Player
                                    )
                                )
                            )
                        )

                    // The message becomes an empty string when the throwable carries none.
                    activity is ErrorHandlingActivity ->
                        (activity as ErrorHandlingActivity).handleFailure(
                            Failure.ServerError(errorEvent.throwable.message.orEmpty())
                        )

                    else -> Log.e(
                        TAG, "Error ${errorEvent.throwable} can neither be handled in player nor " +
                                "in activity."
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Replaces only the recording and keeps every other field of the media.
     */
    private fun MediaDto.withRecording(recording: Recording?) = copy(recording = recording)

    override fun onDestroyView() {
        super.onDestroyView()
        // The classic control view is disconnected here even when the Compose controls were in
        // use.
        player.detachFromParentView()
        player.detachFromLifecycle(this)
        requireView().findViewById<QlPlayerControlView>(R.id.player_ui).disconnect()
    }

    private fun setPlayerError(value: QlPlayerException?) {
        // Setting null hides the dialog through populateError. After a dialog is closed by its
        // button, playerError still holds that error, so an equal error does not show the dialog
        // again.
        if (value != playerError) {
            playerError = value
            populateError(player.state, value)
        }
    }

    fun play(media: MediaDto) {
        // When the player may not play on site, it goes to full screen before playback starts.
        if (player.state.onSitePlayerAllowed.not()) {
            player.enterFullScreen()
        }

        // The classic controls are disabled even when the Compose controls are the visible ones.
        requireView().findViewById<QlPlayerControlView>(R.id.player_ui).disableControls()

        media.fetchEventInfo()
        // requestedMedia is assigned before player.play, so the playing analytics above can see
        // this media.
        requestedMedia = media
        qualityControl.onMediaPlaybackRequested(media, isUserIntent = true)
        player.play(media)
    }

    private fun MediaDto.fetchEventInfo() {
        // The request waits until resumed.
        lifecycleScope.launchWhenResumed {
            getEventViewModel.getEvent(id)
        }
    }

    /**
     * Builds a TvEvent from the media and hands it to the player. When the start, the end or the
     * channel id is missing, the failure is handled as a server error and reported to Bugsnag
     * instead.
     */
    private fun useMediaAsTvEvent(media: MediaDto) {
        val mediaId = media.mediaId
        val start = media.startsAt
        val end = media.endsAt
        val channelId = media.channel?.id
        when {
            start == null || end == null || channelId == null ->
                IllegalStateException(
                    "No required fields in Media object available. User tried " +
                            "to play $mediaId titled '${media.name}', start = $start, end = " +
                            "$end, channelId = $channelId."
                ).also { error ->
                    handleFailure(Failure.ServerError(error.message.orEmpty(), error))
                    Bugsnag.notify(error)
                }

            else -> {
                val event = TvEvent(
                    mediaId = mediaId,
                    channelId = channelId,
                    startDate = start,
                    endDate = end,
                    title = media.name,
                    subtitle = media.extractSubtitle(),
                    genre = Genre(media.genre),
                    isRecorded = isMediaRecorded(mediaId),
                    seriesRecordingId = media.seriesCollectionId
                )

                // An equal event is not passed again, so repeated deliveries of the same media
                // leave the player untouched.
                if (player.state.event != event) {
                    player.useCurrentTvEvent(event)
                }

                // The record button shows for what is not a recording and has EPG; any series
                // collection id makes a series recording possible.
                qlPlayerViewModel.updateAfterEventReceived(
                    isRecordingButtonVisible = media.isRecording.not() && media.hasEPG(),
                    isRecordSeriesPossible = media.seriesCollectionId != null
                )
            }
        }
        // Runs after both branches, so the record button permission is updated even when the media
        // lacks its required fields.
        player.allowedRecordingButton(media.hasEPG() && !isButtonRecordHidden)
    }

    private fun isMediaRecorded(mediaId: MediaId): Boolean {
        // Media counts as recorded when the indicators hold a recording for it that has not
        // failed; without indicators or an entry, it does not count as recorded.
        val recording = recordingsIndicatorsViewModel.lastValue?.get(mediaId) ?: return false
        return recording.isFailed().not()
    }

    /**
     * In full screen, back leaves full screen and is consumed; otherwise BaseFragment decides.
     */
    override fun onBackPressed(): Boolean =
        if (player.state.isFullScreen) player.exitFullScreen().let { true }
        else super.onBackPressed()

    override fun onRequestedRecording() {
        // Nothing happens until an event response has been loaded. The metadata is stored before
        // the dialog is shown, through the shared activity-scoped view model.
        val eventDto = getEventViewModel.getLastResponse() ?: return
        recordingCreationViewModel.mediaMetadata =
            RecordingCreationViewModel.MediaMetadata(eventDto)
        RecordingConfigDialog().show(childFragmentManager, "rec_dialog_config_tag")
    }

    override fun onPauseAdImageLoadingFailed() = player.onAdLoadingFailed()

    //region Error population
    private fun populateError(playerState: PlayerState, exception: QlPlayerException?) {
        // Only a QlPlayerExceptionInDialog shows the dialog; null or any other exception hides it.
        val dialogData = exception as? QlPlayerExceptionInDialog
        setDialogVisible(dialogData != null)
        if (dialogData != null) {
            // The dialog layout is inflated into the container once, and later calls reuse the
            // inflated views.
            if (requireView().findViewById<FrameLayout>(R.id.dialog_container).childCount == 0) {
                val inflater = LayoutInflater.from(requireContext())
                inflater.inflate(
                    R.layout.dialog_not_accessible_stream,
                    requireView().findViewById(R.id.dialog_container),
                    true
                )
                requireView().findViewById<ConstraintLayout>(R.id.cl_not_entitled)
                    .isVisible = true
            }

            // The title, the body and the image are refreshed on every call, even when the layout
            // already exists.
            requireView().findViewById<TextView>(R.id.tv_not_accessible_title).text =
                (exception as? QlPlayerExceptionInDialog)?.title
            requireView().findViewById<TextView>(R.id.tv_not_accessible_body).text =
                (exception as? QlPlayerExceptionInDialog)?.body
            // The event genre's image is used, or the generic tv drawable when there is no event
            // or genre.
            requireView().findViewById<ImageView>(R.id.img_not_entitled).setImageResource(
                playerState.event?.genre?.imageResource ?: R.drawable.tv
            )
            // Both buttons share the same visibility and click handling, so allowClosing false
            // hides both ways of closing.
            listOf(
                requireView().findViewById<ImageButton>(R.id.close_dialog_icon),
                requireView().findViewById<Button>(R.id.btn_back_to_live)
            ).forEach { button ->
                button.isVisible = dialogData.allowClosing
                button.setOnClickListener {
                    setDialogVisible(visible = false)
                    // onClosed runs after the dialog is hidden; playerError is not reset here.
                    dialogData.onClosed()
                }
            }
        }
    }

    private fun setDialogVisible(visible: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.dialog_container).isVisible = visible
    }

    override fun onDetach() {
        super.onDetach()
        // The view model's queue is cleared, so entries queued for this fragment do not reach a
        // later one.
        qlPlayerViewModel.clearQueue()
    }
    //endregion

    override fun onLanguagePickerClicked() {
        // The sheet starts hidden, expands when ready and dismisses itself once collapsed, so
        // collapsing it ends it.
        QlLanguagePickerSheet()
            .startAsHidden()
            .disableHiding()
            .expandWhenReady()
            .dismissWhenCollapsed()
            .show(childFragmentManager)
    }

    /**
     * If [QlLanguagePickerSheet] is visible, this collapses it.
     * */
    private fun dismissLanguagePicker() {
        // Every language sheet found among the child fragments is collapsed and then dismissed;
        // when none is shown, nothing happens.
        childFragmentManager.fragments.filterIsInstance<QlLanguagePickerSheet>().forEach { sheet ->
            sheet.collapseDialog(dismissOnFinished = true)
        }
    }

    //region QlStreamBrokerException info Extractors
    private fun ErrorEvent.Error.getMsFailureOrNull() =
        (throwable as? QlStreamBrokerException)?.failure as? Failure.MicroserviceFailure
    //endregion

    companion object {
        /**
         * The log tag used when an error can be handled neither in the player nor in the activity.
         */
        private const val TAG = "QlPlayerFragment"
    }
}
