/*
 * Invokes the onInitialized callback once for every received player state, ignoring the state's
 * contents and doing no filtering itself.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.PlayerState

import kotlinx.coroutines.flow.FlowCollector

class OnPlayerInitializedCollector(
  private val onInitialized: () -> Unit
): FlowCollector<PlayerState> {

  override suspend fun emit(value: PlayerState) = this.onInitialized.invoke()
}
