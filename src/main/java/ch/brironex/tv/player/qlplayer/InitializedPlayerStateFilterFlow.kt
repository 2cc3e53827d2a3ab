/*
 * Wraps a PlayerState flow so that every collection runs the source through
 * InitializedPlayerStateFilterCollector and yields only initialized states.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.PlayerState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitializedPlayerStateFilterFlow(
  private val flow: Flow<PlayerState>
): Flow<PlayerState> {

  override suspend fun collect(collector: FlowCollector<PlayerState>) {
    this.flow.collect(InitializedPlayerStateFilterCollector(collector))
  }
}
