/*
 * Forwards only PlaybackProgressChanged values to unsafeFlow and silently drops anything else,
 * null included.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.player.model.PlaybackProgressChanged
import kotlinx.coroutines.flow.FlowCollector

class ReplayAdCountdownFilterCollector<T>(
    private val unsafeFlow: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is PlaybackProgressChanged) {
            unsafeFlow.emit(value)
        }
    }
}
