/*
 * Forwards the playerState of each view model state to the wrapped collector, passing nulls
 * through rather than skipping them.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.PlayerState

import kotlinx.coroutines.flow.FlowCollector

class PlayerStateMapCollector(
  private val collector: FlowCollector<PlayerState?>
): FlowCollector<QlPlayerViewModelState> {

  override suspend fun emit(value: QlPlayerViewModelState) = this.collector.emit(value.playerState)
}
