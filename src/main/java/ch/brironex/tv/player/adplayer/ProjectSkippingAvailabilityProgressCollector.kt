/*
 * Forwards each event's progress Duration, so every value must be a PlaybackProgressChanged or the
 * cast throws ClassCastException.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.player.model.PlaybackProgressChanged
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Duration

class ProjectSkippingAvailabilityProgressCollector<T>(
    private val unsafeFlow: FlowCollector<Duration>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        unsafeFlow.emit((value as PlaybackProgressChanged).progress)
    }
}
