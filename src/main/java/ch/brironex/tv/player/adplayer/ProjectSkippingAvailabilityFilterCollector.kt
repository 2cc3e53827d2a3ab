/*
 * Passes on only values that are PlaybackProgressChanged, and drops any other value, null
 * included, without error.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.player.model.PlaybackProgressChanged
import kotlinx.coroutines.flow.FlowCollector

class ProjectSkippingAvailabilityFilterCollector<T>(
    private val unsafeFlow: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is PlaybackProgressChanged) {
            unsafeFlow.emit(value)
        }
    }
}
