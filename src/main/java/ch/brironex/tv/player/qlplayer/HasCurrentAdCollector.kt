/*
 * Reduces each player state to a single Boolean flag and forwards it downstream.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.PlayerState

import kotlinx.coroutines.flow.FlowCollector

internal class HasCurrentAdCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<PlayerState> {

    override suspend fun emit(value: PlayerState) {
        // True if a video ad is current or the current ad zone permits skipping, so a state with
        // no ad but skipping permitted still yields true.
        val isCurrentAdAvailable = value.currentVideoAd != null ||
            value.currentAdZonePermitsSkipping
        collector.emit(isCurrentAdAvailable)
    }

}
