/*
 * Receives each view model state and forwards its playerState downstream only when non-null, so a
 * state whose playerState is null emits nothing at all.
 */
package ch.brironex.tv.player.qlplayer

class QlPlayerViewModelSpecialMapNotNull3Collector(private val downstream: kotlinx.coroutines.flow.FlowCollector<in ch.brironex.tv.player.PlayerState>) : kotlinx.coroutines.flow.FlowCollector<QlPlayerViewModelState> {
    override suspend fun emit(value: QlPlayerViewModelState) {
        val playerState = value.playerState
        if ((playerState != null)) {
            downstream.emit(playerState)
        }
    }
}
