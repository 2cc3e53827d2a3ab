/*
 * Keeps one ad-playback state in a StateFlow and derives de-duplicated UI flows from it: ad
 * visibility, control visibility, skip availability, the play/pause icon and the ad itself. When
 * playback starts, onAdPlaybackStarted cancels earlier tracking coroutines and launches new ones
 * for the ad type, each consuming the caller's progress flow. Skip, stop, cease and error paths
 * cancel those coroutines and reset the state. Ended playback also resets the state. One-off UI
 * signals go out through a SharedFlow of events. Tapping reveals controls, and a delayed job hides
 * them again.
 */
package ch.brironex.tv.player.adplayer

import androidx.lifecycle.viewModelScope
import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.logger.Logger
import ch.brironex.tv.player.model.PlaybackProgressChanged
import ch.brironex.tv.presentation.platform.BaseViewModel
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player.STATE_BUFFERING
import com.google.android.exoplayer2.Player.STATE_ENDED
import com.google.android.exoplayer2.Player.STATE_IDLE
import com.google.android.exoplayer2.Player.STATE_READY
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.joda.time.Duration

class AdPlayerViewModel @Inject constructor(
    private val logger: Logger,
) : BaseViewModel() {
    /**
     * Single source of truth: every public flow below is mapped from this value, and each update
     * copies the whole state object.
     */
    internal val mutableState: MutableStateFlow<AdPlayerViewModelState> =
        MutableStateFlow(AdPlayerViewModelState())

    /**
     * With the default settings there is no replay, so events emitted while nothing collects are
     * dropped. Emit can suspend, which is why every emission below is launched in viewModelScope.
     */
    private val mutableEvent = MutableSharedFlow<AdPlayerViewModelEvent>()

    val state: Flow<AdPlayerViewModelState> get() = mutableState.asStateFlow()
    /**
     * distinctUntilChanged means collectors see only flips of the flag, not every state copy made
     * for unrelated fields.
     */
    val isAdVisible: Flow<Boolean> get() = state.map { it.ad != null }.distinctUntilChanged()
    val controlsVisibility: Flow<Boolean>
        get() = state.map { it.isControlUiVisible }.distinctUntilChanged()

    val currentAdPositionSkippingAbility: Flow<AdSkipAvailability>
        get() = state.map { it.adSkipAvailability }.distinctUntilChanged()
    val playPauseButtonResource: Flow<Int>
        get() = PlayPauseIconFlow(state).distinctUntilChanged()

    val ad: Flow<Ad?> get() = mutableState.map { it.ad }.distinctUntilChanged()
    private var skippingAvailabilityProjection: Job? = null
    private var adsLeftProjection: Job? = null
    private var controlDimmingJob: Job? = null
    private var replayAdCountdownJob: Job? = null
    val event: SharedFlow<AdPlayerViewModelEvent> get() = mutableEvent.asSharedFlow()

    /**
     * The write runs in a launched coroutine, so the ad appears on the next dispatch rather than
     * before showAd returns. All other state fields are kept.
     */
    fun showAd(ad: Ad) {
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(ad = ad)
        }
    }

    /**
     * Returns null, starting no skip tracking, when the ad lacks either the promo countdown or the
     * promo start.
     */
    private fun projectSkippingAvailability(
        ad: Ad.FastForwardAd,
        event: Flow<PlaybackProgressChanged>,
    ): Job? {
        val promoCountdown =
            ad.promoCountdownMillis?.let { Duration(it) } ?: return null
        val promoStart = ad.promoStartMillis?.let { Duration(it) } ?: return null

        return viewModelScope.launch(block = {
            projectSkippingAvailability(
                event = event,
                promoStartAt = promoStart,
                countdownDuration = promoCountdown,
            )
        })
    }

    private fun projectAdsLeft(
        ad: Ad.FastForwardAd,
        event: Flow<PlaybackProgressChanged>,
    ): Job {
        // Without explicit end marks, each ad ends where the next one starts;
        // the last one ends one second before the promo.
        val adDurations = ad.adsEnd
            ?.let { ad.adsStart.zip(it) }
            ?: ad.adsStart
                .plus(ad.promoStartMillis?.minus(ONE_SECOND_IN_MILLIS))
                .filterNotNull()
                .zipWithNext()

        // Example without end marks: starts 0, 10000 and 20000 with promo at 30000 give the list
        // 0, 10000, 20000, 29000, which pairs into 0–10000, 10000–20000 and 20000–29000. With
        // promo start null, the last start has no partner, so only two ranges remain. With end
        // marks, zip keeps only as many ranges as the shorter list.
        val adsLeft = adDurations.map { (s, e) -> Duration(s) to Duration(e) }
        // The count is the number of ranges, so it drops by one when the promo start is missing.
        val adsLeftCount = adsLeft.size

        return viewModelScope.launch {
            AdPlayerViewModelProjectAdsLeft(
                event = event,
                adsRanges = adsLeft,
                totalAdCount = adsLeftCount,
                viewModel = this@AdPlayerViewModel,
            ).invokeSuspend()
        }
    }

    private fun setupReplayAdCountdown(
        ad: Ad.ReplayAd,
        event: Flow<PlaybackProgressChanged>,
    ): Job {
        // The countdown ends after delay plus duration, for example 5000 + 10000 = 15000 ms.
        val totalDuration = ad.countdownDelayMillis + ad.countdownDurationMillis
        return viewModelScope.launch {
            collectReplayAdCountdown(
                model = this@AdPlayerViewModel,
                event = event,
                ad = ad,
                countdownEnd = totalDuration,
            )
        }
    }

    fun skipAd() {
        // Jobs are cancelled before the reset so no tracking coroutine keeps consuming progress
        // for the skipped ad.
        cancelPlaybackJobs()
        mutableState.value = AdPlayerViewModelState()
        viewModelScope.launch {
            mutableEvent.emit(AdPlayerViewModelEvent.SkipAdButtonClicked)
        }
    }

    private fun onPlayerBuffering() {
        mutableState.value = mutableState.value.copy(isAdBuffering = true)
    }

    private fun onPlayerReady() {
        mutableState.value = mutableState.value.copy(isAdBuffering = false)
    }

    /**
     * Unlike the skip and stop paths, this resets the state without cancelling tracking jobs.
     */
    private fun onPlayerEnded() { mutableState.value = AdPlayerViewModelState() }

    fun playbackStateChanged(playbackState: Int) {
        // The lookup only feeds the log; an unknown state code logs as null.
        playerStateMapped[playbackState]
            .also {
                logger.logDebug(
                    TAG,
                    "AdPlayerState [$playbackState] = $it",
                )
            }

        // STATE_IDLE and unknown codes change nothing beyond the log line.
        when (playbackState) {
            STATE_BUFFERING -> onPlayerBuffering()
            STATE_READY -> onPlayerReady()
            STATE_ENDED -> onPlayerEnded()
        }
    }

    fun onExitClicked() {
        viewModelScope.launch {
            mutableEvent.emit(AdPlayerViewModelEvent.OnUserLeftFullScreen)
        }
    }

    /**
     * Same reset as stopPlaying, plus the OnAdPlaybackStopped event.
     */
    fun onAdShouldCease() {
        cancelPlaybackJobs()
        mutableState.value = AdPlayerViewModelState()
        viewModelScope.launch {
            mutableEvent.emit(AdPlayerViewModelEvent.OnAdPlaybackStopped)
        }
    }

    fun stopPlaying() {
        cancelPlaybackJobs()
        mutableState.value = AdPlayerViewModelState()
    }

    fun onAdPlaybackStarted(ad: Ad, event: Flow<PlaybackProgressChanged>) {
        // Cancelling first means a new ad never leaves the previous ad's collectors running. A
        // PauseAd therefore ends with no tracking jobs at all.
        cancelPlaybackJobs()
        when (ad) {
            is Ad.FastForwardAd -> {
                skippingAvailabilityProjection = projectSkippingAvailability(ad, event)
                adsLeftProjection = projectAdsLeft(ad, event)
            }
            is Ad.ReplayAd -> {
                replayAdCountdownJob = setupReplayAdCountdown(ad, event)
            }
            is Ad.PauseAd -> { /* Pause ads need no playback tracking. */ }
        }
    }

    private fun cancelPlaybackJobs() {
        skippingAvailabilityProjection?.cancel()
        adsLeftProjection?.cancel()
        replayAdCountdownJob?.cancel()
    }

    /**
     * viewModelScope is cancelled on clear as well. The dimming job is not listed here.
     */
    override fun onCleared() {
        replayAdCountdownJob?.cancel()
        skippingAvailabilityProjection?.cancel()
        adsLeftProjection?.cancel()
    }

    fun onPlaybackExceptionOccurred(error: PlaybackException) {
        val adPlaybackError = when {
            error.isExo404Exception() -> AdPlaybackError.AdNotFound
            else -> AdPlaybackError.Other(error)
        }

        // Order matters: onAdShouldCease resets the state to its default first, so the error is
        // written onto an empty state and is not wiped. For example, an HTTP 404 from the media
        // source ends as AdNotFound with no ad set.
        onAdShouldCease()

        mutableState.value = mutableState.value.copy(error = adPlaybackError)
    }

    // Only source errors carry a source exception; asking other types for it fails.
    private fun PlaybackException.isExo404Exception(): Boolean =
        (this as? ExoPlaybackException)
            ?.takeIf { it.type == ExoPlaybackException.TYPE_SOURCE }
            ?.let { it.sourceException as? HttpDataSource.InvalidResponseCodeException }
            ?.responseCode == HttpURLConnection.HTTP_NOT_FOUND

    fun onPlayerPaused(isPaused: Boolean) {
        mutableState.value = mutableState.value.copy(isPaused = isPaused)
    }

    fun onPlayerTapped() {
        // Because of the guard, the toggle can only turn controls on. A tap while controls are
        // already visible does not restart the dim timer.
        if (mutableState.value.ad != null && mutableState.value.isControlUiVisible == false) {
            mutableState.value =
                mutableState.value.copy(isControlUiVisible = !mutableState.value.isControlUiVisible)
            dimAfterDelay()
        }
    }

    /**
     * Cancelling the previous job makes each call restart the countdown. For example, a tap at 0 s
     * and a play/pause tap at 1.5 s hide the controls at 3.5 s.
     */
    private fun dimAfterDelay() {
        controlDimmingJob?.cancel()
        controlDimmingJob = viewModelScope.launch {
            delay(DIM_CONTROLS_AFTER_MILLIS)
            mutableState.value = mutableState.value.copy(isControlUiVisible = false)
        }
    }

    fun onPlayPauseTapped() {
        dimAfterDelay()
    }

    companion object {
        private const val TAG: String = "AdPlayerViewModel"
        private const val COUNTDOWN_THRESHOLD = 1
        private const val ONE_SECOND_IN_MILLIS = 1000L
        /**
         * The description constants are declared below but are const vals, which are compile-time
         * constants, so the map sees their values.
         */
        private val playerStateMapped =
            mapOf(
                STATE_IDLE to STATE_IDLE_DESCRIPTION,
                STATE_BUFFERING to STATE_BUFFERING_DESCRIPTION,
                STATE_READY to STATE_READY_DESCRIPTION,
                STATE_ENDED to STATE_ENDED_DESCRIPTION,
            )
        private const val STATE_IDLE_DESCRIPTION: String = "IDLE"
        private const val STATE_BUFFERING_DESCRIPTION: String = "BUFFERING"
        private const val STATE_READY_DESCRIPTION: String = "READY"
        private const val STATE_ENDED_DESCRIPTION = "ENDED"
        private const val DIM_CONTROLS_AFTER_MILLIS = 2_000L
    }
}
