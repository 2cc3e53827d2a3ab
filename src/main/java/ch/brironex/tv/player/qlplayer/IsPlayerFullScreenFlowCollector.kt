/*
 * Emits the full-screen flag of each view model state, and skips any state whose playerState or
 * isFullScreen is null.
 */
package ch.brironex.tv.player.qlplayer

import kotlinx.coroutines.flow.FlowCollector

class IsPlayerFullScreenCollector(
  private val collector: FlowCollector<Boolean>
): FlowCollector<QlPlayerViewModelState> {

  override suspend fun emit(value: QlPlayerViewModelState) {
    value.playerState?.isFullScreen?.let { this.collector.emit(it) }
  }
}
