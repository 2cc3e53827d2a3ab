/*
 * Exposes a non-null player state flow by passing an upstream view model state flow through
 * PlayerStateCollector, which skips states that lack a player state.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.PlayerState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerStateFlow(
    private val upstream: Flow<QlPlayerViewModelState>
) : Flow<PlayerState> {

    override suspend fun collect(collector: FlowCollector<PlayerState>) {
        val playerStateCollector = PlayerStateCollector(collector)
        upstream.collect(playerStateCollector)
    }

}
