/*
 * Adapts a player-state flow into a flow of ads, forwarding each non-null current ad through
 * PauseAdClosingPlayerStateCollector.
 */
package ch.brironex.tv.player

import ch.brironex.tv.domain.model.Ad
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PauseAdClosingAdFlow(
    private val flow: Flow<ch.brironex.tv.player.PlayerState>
) : Flow<Ad> {
    override suspend fun collect(collector: FlowCollector<Ad>) {
        // Every collect starts a new collection of the source flow.
        flow.collect(ch.brironex.tv.player.PauseAdClosingPlayerStateCollector(collector))
    }
}
