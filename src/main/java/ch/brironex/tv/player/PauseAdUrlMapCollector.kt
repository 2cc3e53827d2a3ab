/*
 * Maps each pause ad to its adUrl and null to null; any other ad type fails the cast.
 */
package ch.brironex.tv.player

import ch.brironex.tv.domain.model.Ad
import kotlinx.coroutines.flow.FlowCollector

class PauseAdUrlMapCollector(private val collector: FlowCollector<String?>) : FlowCollector<Ad?> {
	override suspend fun emit(value: Ad?) {
		collector.emit((value as Ad.PauseAd?)?.adUrl)
	}
}
