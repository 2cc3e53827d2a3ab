/*
 * Exposes a player-state flow as its current ads, keeping nulls, whereas PauseAdClosingAdFlow
 * drops states without an ad.
 */
package ch.brironex.tv.player

import ch.brironex.tv.domain.model.Ad
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PauseAdMapFlow(
	private val flow: Flow<ch.brironex.tv.player.PlayerState>,
) : Flow<Ad?> {

	override suspend fun collect(collector: FlowCollector<Ad?>) {
		flow.collect(ch.brironex.tv.player.PauseAdMapCollector(collector))
	}

}
