/*
 * Unwraps the optional player state from each view model state and forwards it.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.PlayerState

import kotlinx.coroutines.flow.FlowCollector

internal class PlayerStateCollector(
    private val collector: FlowCollector<PlayerState>
) : FlowCollector<QlPlayerViewModelState> {

    override suspend fun emit(value: QlPlayerViewModelState) {
        // States with a null playerState are dropped, so downstream can see fewer values than
        // upstream.
        value.playerState?.let { collector.emit(it) }
    }

}
