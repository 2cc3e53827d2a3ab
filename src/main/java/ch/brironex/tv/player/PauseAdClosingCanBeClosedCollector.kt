/*
 * Turns each incoming ad into its canBeClosed flag for the downstream collector.
 */
package ch.brironex.tv.player

import ch.brironex.tv.domain.model.Ad
import kotlinx.coroutines.flow.FlowCollector

class PauseAdClosingCanBeClosedCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Ad> {
    override suspend fun emit(value: Ad) {
        // Only pause ads may arrive here, because any other ad type fails the cast.
        collector.emit((value as Ad.PauseAd).canBeClosed)
    }
}
