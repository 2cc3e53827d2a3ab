/*
 * Hands each received PlayerState to the view model's populateToState, applying states one at a
 * time in arrival order.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.PlayerState

import kotlinx.coroutines.flow.FlowCollector

class PopulateStateCollector(
  private val viewModel: QlPlayerViewModel,
): FlowCollector<PlayerState> {

  override suspend fun emit(value: PlayerState) = this.viewModel.populateToState(value)
}
