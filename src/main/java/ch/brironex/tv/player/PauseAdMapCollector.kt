/*
 * Passes each player state's current ad downstream, including null, so an absent ad reaches
 * collectors as a null emission.
 */
package ch.brironex.tv.player

import ch.brironex.tv.domain.model.Ad
import kotlinx.coroutines.flow.FlowCollector

class PauseAdMapCollector(
	private val collector: FlowCollector<Ad?>,
) : FlowCollector<ch.brironex.tv.player.PlayerState> {

	override suspend fun emit(value: ch.brironex.tv.player.PlayerState) {
		collector.emit(value.currentAd)
	}

}
