package ch.brironex.tv.player.exoplayer

import android.util.Log
import ch.brironex.tv.player.PlayerEvent
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking

/**
 * A [Player.Listener] implementation for forwarding the callbacks to the
 * given [producerScope].
 *
 * @property producerScope The [kotlinx.coroutines.channels.ProducerScope] for this player listener.
 */
class ExoPlayerListener(
    private val producerScope: ProducerScope<PlayerEvent>,
) : Player.Listener {

    companion object {
        private const val TAG = "ExoPlayerListener"
    }

    /**
     * The reason for position discontinuities.
     */
    private var positionDiscontinuityReason = -1

    /**
     * Called when the player changes its playback state.
     *
     * Based on the [playbackState] the appropriate [PlayerEvent]s are emitted.
     *
     * @param playbackState The new playback state. One of the [Player.State] constants.
     */
    override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
        // One state change can emit several events in the listed order, e.g. READY sends Ready,
        // StopBuffering, then VideoRendered.
        val events = when (playbackState) {
            // The player is idle.
            Player.STATE_IDLE -> listOf(PlayerEvent.Suspended)

            // Occurs when the media should start playing,
            // but the player is currently buffering more data in order to play the media.
            Player.STATE_BUFFERING -> listOf(PlayerEvent.StartBuffering)

            // Playback can be started immediately from the current position.
            Player.STATE_READY -> listOf(PlayerEvent.Ready, PlayerEvent.StopBuffering, PlayerEvent.VideoRendered)

            // Playback has ended.
            Player.STATE_ENDED -> listOf(PlayerEvent.PlayComplete, PlayerEvent.Stopped)

            // In all other cases we do not emit any events.
            else -> return
        }

        // Iterate through all events and emit them
        for (event in events) {
            producerScope.emitEvent(event)
        }
    }

    /**
     * Called when the [PlaybackException] returned by [Player.getPlayerError] changes.
     * Emits a PlayerEvent.Error event, also when the error was cleared.
     *
     * @param error The reported [PlaybackException], or null.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // A cleared error (null) still emits an Error, wrapping a placeholder Exception, so
        // collectors cannot tell a clear apart by event type.
        val event =
            PlayerEvent.Error(error ?: Exception("OnPlayerErrorChanged (error=null)"))
        producerScope.emitEvent(playerEvent = event)
    }

    /**
     * Called when the video size has changed.
     *
     * The videoSize is not forwarded, only a [PlayerEvent.VideoSizeChanged] is emitted.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Only the fact of a change is reported; width and height are dropped.
        producerScope.emitEvent(playerEvent = PlayerEvent.VideoSizeChanged)
    }

    /**
     * Called when the value of [Player.isPlaying] changes.
     *
     * @param isPlaying Whether the player is playing.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Only emit playing if isPlaying was changed to true
        if (isPlaying) {
            // A change to false emits nothing here; pausing is reported by onPlayWhenReadyChanged.
            producerScope.emitEvent(playerEvent = PlayerEvent.Playing)
        }

    }

    /**
     * Called when the value returned from [Player.getPlayWhenReady] changes.
     *
     * @param playWhenReady Whether the playback will proceed when ready.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // The reason is ignored, so any switch of playWhenReady to false emits Paused.
        if (!playWhenReady) {
            producerScope.emitEvent(playerEvent = PlayerEvent.Paused)
        }
    }

    /**
     * Called when a position discontinuity occurred without a change to the timeline. A position
     * discontinuity occurs when the current window or period index changes (as a result of playback
     * transitioning from one period in the timeline to the next), or when the playback position
     * jumps within the period currently being played (as a result of the player being re-prepared,
     * or a seek being performed).
     *
     * For now, we just store the discontinuity reason.
     *
     * @param oldPosition The position before the discontinuity.
     * @param newPosition The position after the discontinuity.
     * @param reason      The [Player.DiscontinuityReason] for the discontinuity.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only the latest reason is kept; a non-seek discontinuity after a seek but before the
        // first frame overwrites it, and no SeekComplete follows.
        positionDiscontinuityReason = reason
    }

    /**
     * Once the first frame has been rendered, the [onRenderedFirstFrame] callback is called.
     *
     * If the [positionDiscontinuityReason] was caused by a seek,
     * we use it as a callback for the [PlayerEvent.SeekComplete] event.
     */
    override fun onRenderedFirstFrame() {
        // Resetting to -1, which is not a seek reason, makes one seek yield at most one
        // SeekComplete.
        if (wasReasonSeek(positionDiscontinuityReason)) {
            positionDiscontinuityReason = -1
            producerScope.emitEvent(PlayerEvent.SeekComplete)
        }
    }

    /**
     * Sends the given [playerEvent] on this scope and logs a failure.
     *
     * @param playerEvent The [PlayerEvent] to emit.
     */
    private fun ProducerScope<PlayerEvent>.emitEvent(playerEvent: PlayerEvent) {
        // trySendBlocking blocks the player's callback thread while the channel is full; it fails
        // only when the channel is closed, and the event is then logged and dropped.
        trySendBlocking(playerEvent).onFailure {
            Log.e(TAG, "Event was not send due to failure.", it)
        }
    }

    private fun wasReasonSeek(reason: Int) =
        reason == Player.DISCONTINUITY_REASON_SEEK
}
