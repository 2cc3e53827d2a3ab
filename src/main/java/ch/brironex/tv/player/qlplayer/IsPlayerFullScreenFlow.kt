/*
 * Derives a Boolean flow from view model states; each collection wraps its collector in
 * IsPlayerFullScreenCollector to extract the full-screen flag.
 */
package ch.brironex.tv.player.qlplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsPlayerFullScreenFlow(
  private val flow: Flow<QlPlayerViewModelState>
): Flow<Boolean> {

  override suspend fun collect(collector: FlowCollector<Boolean>) {
    this.flow.collect(IsPlayerFullScreenCollector(collector))
  }
}
