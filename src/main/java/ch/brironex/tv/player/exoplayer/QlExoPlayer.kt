package ch.brironex.tv.player.exoplayer

import ch.brironex.tv.player.model.PlaybackProgressChanged
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.joda.time.Duration

const val DEFAULT_PLAYBACK_SAMPLING_RATE_MILLIS = 100L

/**
 * Creates a  [Flow] of current playback position. Defines the PlaybackSamplingRate in millis
 * which controls the frequency of the emitted events (default is 100 milliseconds).
 */
@ObsoleteCoroutinesApi
@ExperimentalCoroutinesApi
internal fun ExoPlayer.createPlaybackFlow(
    refreshRateMillis: Long = DEFAULT_PLAYBACK_SAMPLING_RATE_MILLIS
): Flow<PlaybackProgressChanged> {
    return callbackFlow {
        // Starts at -1 so the first sampled position differs and is emitted.
        var lastPlaybackPosition = -1L
        val playbackListener = PlaybackFinishedListener(this@createPlaybackFlow)

        addListener(playbackListener)
        while (!isClosedForSend && isActive && !playbackListener.playbackHasFinished) {
            // Take a sample every [refreshRateMillis] ms
            delay(refreshRateMillis)
            val playbackPositionMillis = contentPosition
            // Only changed positions are sent, so a paused player emits nothing.
            if (lastPlaybackPosition != playbackPositionMillis) {
                lastPlaybackPosition = playbackPositionMillis
                send(PlaybackProgressChanged(Duration(playbackPositionMillis)))
            }
        }
        // The listener is released only when the channel closes; after the loop stops, the flow
        // stays open until the collector cancels.
        awaitClose { playbackListener.release() }
    }
}
