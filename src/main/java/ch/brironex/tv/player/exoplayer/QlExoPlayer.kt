package ch.brironex.tv.player.exoplayer

import ch.brironex.tv.player.model.PlaybackProgressChanged
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import javax.inject.Inject
import javax.inject.Provider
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
 * The ExoPlayer of the ad player: the plain [ExoPlayer] (a view can show it, listeners can follow
 * it) that also opens an ad by its URL.
 */
class QlExoPlayer @Inject constructor(
    private val exoPlayer: ExoPlayer,
    private val dataSourceFactoryProvider: Provider<DefaultDataSource.Factory>
) : ExoPlayer by exoPlayer {

    /**
     * Replaces the current media with the one at [url] and starts it; the returned flow follows
     * its playback position.
     */
    @OptIn(ObsoleteCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    fun useMediaSourceFromURL(url: String): Flow<PlaybackProgressChanged> {
        val mediaSource = DefaultMediaSourceFactory(dataSourceFactoryProvider.get())
            .createMediaSource(MediaItem.fromUri(url))
        val playbackFlow = exoPlayer.createPlaybackFlow()
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
        exoPlayer.play()
        return playbackFlow
    }
}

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
