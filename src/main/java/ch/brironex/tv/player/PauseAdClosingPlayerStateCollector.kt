/*
 * Forwards the current ad of each player state and drops states that have no ad, so downstream
 * never receives null.
 */
package ch.brironex.tv.player

import ch.brironex.tv.domain.model.Ad
import kotlinx.coroutines.flow.FlowCollector

class PauseAdClosingPlayerStateCollector(
    private val collector: FlowCollector<Ad>
) : FlowCollector<ch.brironex.tv.player.PlayerState> {
    override suspend fun emit(value: ch.brironex.tv.player.PlayerState) {
        value.currentAd?.let { collector.emit(it) }
    }
}
