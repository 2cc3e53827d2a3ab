/*
 * Forwards each received state's adSkipAvailability downstream; a value that is not an
 * AdPlayerViewModelState fails the cast.
 */
package ch.brironex.tv.player.adplayer

import kotlinx.coroutines.flow.FlowCollector

internal class AdSkipAvailabilityCollector<T>(
    private val downstream: FlowCollector<AdSkipAvailability>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as AdPlayerViewModelState).adSkipAvailability)
    }
}
