/*
 * Presents a progress-event flow as Flow<Any?> and filters it through
 * ReplayAdCountdownFilterCollector on each collect, so every element of the non-null upstream
 * passes.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.player.model.PlaybackProgressChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReplayAdCountdownFilterFlow(
    private val upstream: Flow<PlaybackProgressChanged>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ReplayAdCountdownFilterCollector<PlaybackProgressChanged>(collector))
    }
}
