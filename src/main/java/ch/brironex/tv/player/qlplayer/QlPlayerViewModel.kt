/*
 * Holds the player screen's state: every QlPlayer state that onPlayerReady collects is copied into
 * one StateFlow, and deduplicated flows for loading, full screen, media id, languages and ad
 * skipping are derived from it. Commands meant for the fragment are queued as lambdas in a
 * replaying shared flow, so they can still reach a fragment that starts collecting after they were
 * sent. One-off events go through a separate shared flow with no replay. Creating or deleting a
 * recording goes through the interactors, and each success updates a Compose state that the
 * recording button reads.
 */
package ch.brironex.tv.player.qlplayer

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.analytics.TimeProvider
import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.recordings.CreateRecordingInteractor
import ch.brironex.tv.domain.interactor.recordings.DeleteRecordingInteractor
import ch.brironex.tv.domain.interactor.recordings.RecordingSetup
import ch.brironex.tv.features.livetv.model.ProgramItem
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.QlPlayer
import ch.brironex.tv.player.adplayer.AdSkipAvailability
import ch.brironex.tv.player.model.WatchingProgress
import ch.brironex.tv.presentation.platform.BaseViewModel
import ch.brironex.tv.ui.component.recording.DeleteScenario
import ch.brironex.tv.ui.component.recording.RecordingButtonState
import ch.brironex.tv.ui.component.recording.RecordingConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.joda.time.Duration

class QlPlayerViewModel @Inject constructor(
    private val timeProvider: TimeProvider,
    private val createRecordingInteractor: CreateRecordingInteractor,
    private val deleteRecordingInteractor: DeleteRecordingInteractor,
) : BaseViewModel() {

    /**
     * Both updateState and populateToState copy the current value, so each changes only its own
     * fields and keeps the other's.
     */
    private val stateFlow = MutableStateFlow(QlPlayerViewModelState())
    /**
     * This is Compose state rather than a flow. Only updateAfterEventReceived and
     * updateOnRecordingsReceived write it.
     */
    private val mutablePlayerRecordingState = mutableStateOf(PlayerRecordingState())
    private val debugAdMarkersState = mutableStateOf<Map<String, Duration?>>(emptyMap())

    private val mutableEvent = MutableSharedFlow<QlPlayerViewModelEvent>()
    /**
     * With replay 5, a collector that joins late still receives the 5 latest commands. With no
     * subscriber, emit never suspends and older commands fall out of the replay.
     */
    private val mutableQueue = MutableSharedFlow<(QlPlayerFragment) -> Unit>(5, 5)

    fun getState(): StateFlow<QlPlayerViewModelState> = stateFlow.asStateFlow()

    /**
     * States without a playerState are skipped, and the same flag is not emitted twice in a row.
     */
    val isLoadingState: Flow<Boolean>
        get() = getState().mapNotNull { it.playerState?.isLoading }.distinctUntilChanged()

    fun isPlayerFullScreen(): Flow<Boolean> =
        getState().mapNotNull { it.playerState?.isFullScreen }.distinctUntilChanged()

    /**
     * Passing null clears playerState. The flows that use mapNotNull then emit nothing until a
     * non-null state arrives.
     */
    internal fun populateToState(playerState: PlayerState?) {
        stateFlow.value = stateFlow.value.copy(playerState = playerState)
    }

    /**
     * Returns the pause point only if it is on this program's channel and is under 15 minutes old.
     * For example, a pause taken 14 minutes ago is returned, but at exactly 15 minutes the check
     * is no longer strictly less than, so null is returned.
     */
    fun getWatchingProgress(program: ProgramItem): WatchingProgress? {
        val pausedAt = getState().value.playerState?.pausedAtProgress ?: return null
        if (pausedAt.channelID != program.channelInfo.channelId) return null
        // Measures the time from when the pause snapshot was taken to the current time reported by
        // timeProvider.
        if (Duration(pausedAt.takenAtTimestamp.millis, timeProvider.getCurrentTime()) < WATCHING_PROGRESS_MEMORY_DURATION) {
            return pausedAt
        }

        return null
    }

    fun updateState(precisePosition: Long?, livePosition: Long?) {
        stateFlow.value = stateFlow.value.copy(progress = precisePosition, livePosition = livePosition)
    }

    /**
     * conflate lets a slow collector skip ids it missed and see only the newest one, and
     * distinctUntilChanged then drops repeats.
     */
    fun getMediaID(): Flow<String> = getState()
        .mapNotNull { it.playerState }
        .mapNotNull { it.mediaID }
        .conflate()
        .distinctUntilChanged()

    // Latest channel id together with its live status
    fun getChannelIdWithLiveStatus(): Flow<Pair<String, Boolean>> =
        getState()
            .map { it.playerState }
            .filterNotNull()
            .map { it.event?.channelId.orEmpty() to it.isTypeLive }

    /**
     * Reads the state at the moment of the call and does not observe later changes.
     */
    fun hasOngoingAd(): Boolean = stateFlow.value.playerState?.currentAd != null

    /**
     * Skipping is available while the controls are hidden and the current ad zone permits it;
     * deduplicating the flag keeps an unchanged availability from re-emitting.
     */
    val contentAdSkipAvailability: Flow<AdSkipAvailability>
        get() = getState()
            .mapNotNull { it.playerState }
            .map { !it.shouldShowControls && it.currentAdZonePermitsSkipping }
            .distinctUntilChanged()
            .map { available -> AdSkipAvailability(available, 0, 0) }

    val languageConfig: Flow<LanguageConfig>
        get() = getState()
            .mapNotNull { it.playerState }
            .map {
                // The following distinctUntilChanged compares each built config with the previous
                // one using equals.
                LanguageConfig(
                    languagesAvailable = it.languagesAvailable,
                    languageSelected = it.languageSelected,
                    subtitlesAvailable = it.subtitlesAvailable,
                    subtitleSelected = it.subtitleSelected,
                )
            }
            .distinctUntilChanged()

    fun getPlayerRecordingState(): State<PlayerRecordingState> = mutablePlayerRecordingState

    fun getDebugAdMarker(): State<Map<String, Duration?>> = debugAdMarkersState

    /**
     * Does nothing if there is no playerState yet. Otherwise it queues the reselect command only
     * for non-live playback, and always emits ResetChannelFilter. Because mutableEvent has no
     * replay or buffer, that event is lost if no one is collecting at that moment.
     */
    fun onVideoReselected() {
        val playerState = stateFlow.value.playerState ?: return
        if (!playerState.isTypeLive) {
            execute(QlPlayerViewModelOnVideoReselected)
        }

        viewModelScope.launch {
            mutableEvent.emit(QlPlayerViewModelEvent.ResetChannelFilter)
        }
    }
    /**
     * emit is a suspend call, so it runs inside a coroutine. While the buffer has room it
     * completes without suspending.
     */
    fun execute(function: (QlPlayerFragment) -> Unit) {
        viewModelScope.launch {
            mutableQueue.emit(function)
        }
    }

    val event: SharedFlow<QlPlayerViewModelEvent>
        get() = mutableEvent.asSharedFlow()
    val queue: SharedFlow<(QlPlayerFragment) -> Unit>
        get() = mutableQueue.asSharedFlow()

    /**
     * The collection lasts as long as viewModelScope does. Calling this again starts a second
     * collector that writes to the same state.
     */
    fun onPlayerReady(qlPlayer: QlPlayer) {
        viewModelScope.launch {
            qlPlayer.stateFlow.collect { populateToState(it) }
        }
    }

    /**
     * take(1) runs the callback once, on the first initialized state. Because a StateFlow replays
     * its current value, the callback runs right away if the player is already initialized.
     */
    fun onPlayerInitialized(callback: () -> Unit) {
        viewModelScope.launch {
            stateFlow.map { it.playerState }.filterNotNull().filter { it.isInitialized }.take(1)
                .collect { callback() }
        }
    }

    /**
     * Drops only the replayed commands, so a future collector will not run them again. Collectors
     * that are already subscribed are not affected.
     */
    fun clearQueue() {
        viewModelScope.launch {
            mutableQueue.resetReplayCache()
        }
    }

    /**
     * Returns without doing anything if the player state, its event, the channel id or the
     * extracted id is missing. Results other than Success are filtered out and leave the button
     * unchanged.
     */
    fun createRecordingClicked(recordingConfig: RecordingConfig) {
        val playerState = stateFlow.value.playerState ?: return
        val event = playerState.event ?: return
        val channelId = event.channelId ?: return
        val eventOrResourceId = playerState.extractResourceId(recordingConfig.shouldRecordSeries) ?: return
        viewModelScope.launch {
            createRecordingInteractor.createRecording(
                RecordingSetup(
                    shouldRecordSeries = recordingConfig.shouldRecordSeries,
                    resourceId = eventOrResourceId,
                    channelId = channelId,
                    prePaddingInMinutes = recordingConfig.prePaddingValue,
                    postPaddingInMinutes = recordingConfig.postPaddingValue,
                    isPrivate = recordingConfig.isPrivateRecording,
                )
            ).filterIsInstance<Resource.Success<Recording>>().onEach { success ->
                updateOnRecordingsReceived(
                    isRecorded = true,
                    isSeries = recordingConfig.shouldRecordSeries,
                    recordingId = success.data.id,
                )
            }.collect()
        }
    }

    /**
     * Needs a recordingId in the recording state, which is set after a successful creation or by a
     * caller. If there is none, nothing is sent.
     */
    fun deleteRecordingRequested(deleteScenario: DeleteScenario) {
        val id = getPlayerRecordingState().value.recordingId ?: return
        // Any scenario other than Series deletes only the single recording.
        val isSeries = deleteScenario is DeleteScenario.Series

        viewModelScope.launch {
            deleteRecordingInteractor.deleteRecording(
                recordingId = id,
                shouldDeleteSeries = isSeries,
            ).filterIsInstance<Resource.Success<String>>().onEach {
                // After any successful delete, including a series delete, the button goes back to
                // Idle and the stored id is cleared.
                updateOnRecordingsReceived(
                    isRecorded = false,
                    isSeries = false,
                    recordingId = null,
                )
            }.collect()
        }
    }

    /**
     * Changes only the visibility and series flags. The button state and the recording id stay as
     * they are.
     */
    fun updateAfterEventReceived(isRecordingButtonVisible: Boolean, isRecordSeriesPossible: Boolean) {
        mutablePlayerRecordingState.value = mutablePlayerRecordingState.value.copy(
            isRecordingButtonVisible = isRecordingButtonVisible,
            isRecordSeriesPossible = isRecordSeriesPossible,
        )
    }

    /**
     * For example, (true, true, "r1") gives Recorded(true) with id r1, while isRecorded false
     * gives Idle and ignores isSeries.
     */
    fun updateOnRecordingsReceived(
        isRecorded: Boolean,
        isSeries: Boolean,
        recordingId: String?
    ) {
        mutablePlayerRecordingState.value = mutablePlayerRecordingState.value.copy(
            recordingButtonState = if (isRecorded) RecordingButtonState.Recorded(isSeries) else RecordingButtonState.Idle,
            recordingId = recordingId,
        )
    }

    /**
     * Each call replaces the whole map, and null entries are kept as nulls.
     */
    fun setDebugMarkers(marker: Triple<Duration?, Duration?, Duration?>) {
        debugAdMarkersState.value = mapOf(
            "B" to marker.first,
            "C" to marker.second,
            "D" to marker.third,
        )
    }

    companion object {
        /**
         * Sets how long a pause point stays valid for getWatchingProgress.
         */
        private const val WATCHING_PROGRESS_MEMORY_DURATION_MINUTES = 15L
        private val WATCHING_PROGRESS_MEMORY_DURATION: Duration =
            Duration.standardMinutes(WATCHING_PROGRESS_MEMORY_DURATION_MINUTES)
    }
}
