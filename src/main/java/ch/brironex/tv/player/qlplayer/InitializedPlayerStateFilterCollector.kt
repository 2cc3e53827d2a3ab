/*
 * Passes only player states whose isInitialized is true on to the wrapped collector, and drops all
 * others without notice.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.PlayerState

import kotlinx.coroutines.flow.FlowCollector

class InitializedPlayerStateFilterCollector(
  private val collector: FlowCollector<PlayerState>
): FlowCollector<PlayerState> {

  override suspend fun emit(value: PlayerState) {
    if (value.isInitialized) this.collector.emit(value)
  }
}
