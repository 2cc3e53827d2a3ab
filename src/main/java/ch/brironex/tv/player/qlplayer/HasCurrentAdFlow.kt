/*
 * Derives a Boolean flow from a player state flow through HasCurrentAdCollector. Each collect call
 * re-collects upstream with its own adapter, so collectors get separate subscriptions.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.PlayerState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HasCurrentAdFlow(
    private val upstream: Flow<PlayerState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val hasCurrentAdCollector = HasCurrentAdCollector(collector)
        upstream.collect(hasCurrentAdCollector)
    }

}
