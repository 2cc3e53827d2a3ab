package ch.brironex.tv.player.exoplayer

import ch.brironex.tv.player.EventReceiver
import ch.brironex.tv.player.PlayerEvent
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf

/**
 * A [EventReceiver] to convert Exo events to [PlayerEvent].
 *
 * @property exoPlayer The related player for the event receiver.
 */
class ExoPlayerEventReceiver(internal val exoPlayer: ExoPlayer) : EventReceiver<PlayerEvent>() {

    companion object {
        private const val TAG = "ExoPlayerEventReceiver"
    }

    // External Player Events
    private val externalEvents = MutableSharedFlow<PlayerEvent>(replay = 1, extraBufferCapacity = Channel.UNLIMITED)

    // Capture ExoPlayerEvents
    private val captureExoEvents: Flow<PlayerEvent> = channelFlow {
        // A new listener is registered for each collector of the flow and removed when that
        // collection ends, so two collectors mean two listeners on the same player.
        val listener = ExoPlayerListener(this)
        exoPlayer.addListener(listener)
        // Await close and remove the listener
        awaitClose{ exoPlayer.removeListener(listener) }
    }

    /**
     * A [Flow] that emits [PlayerEvent]s from [captureExoEvents] and [externalEvents].
     */
    override val event: Flow<PlayerEvent> = flowOf(
        captureExoEvents,
        externalEvents
    ).flattenMerge()

    /**
     * Emits the [playerEvent] on [externalEvents].
     *
     * @param playerEvent The [PlayerEvent] to emit on [externalEvents].
     */
    fun addExtraEvent(playerEvent: PlayerEvent) {
        // The buffer of externalEvents is unbounded, so tryEmit does not fail; with replay 1, new
        // collectors also receive the last extra event.
        externalEvents.tryEmit(playerEvent)
    }
}
