/*
 * Maps a view model state flow to a nullable PlayerState flow. Each collect call subscribes to the
 * source again through PlayerStateMapCollector.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.PlayerState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayerStateMapFlow(
  private val flow: Flow<QlPlayerViewModelState>
): Flow<PlayerState?> {

  override suspend fun collect(collector: FlowCollector<PlayerState?>) {
    this.flow.collect(PlayerStateMapCollector(collector))
  }
}
