/*
 * Projects the state flow onto its skip-availability field: collecting this flow collects upstream
 * through AdSkipAvailabilityCollector, emitting once per state, repeats included.
 */
package ch.brironex.tv.player.adplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AdSkipAvailabilityFlow(private val upstream: Flow<AdPlayerViewModelState>) :
    Flow<AdSkipAvailability> {
    override suspend fun collect(collector: FlowCollector<AdSkipAvailability>) {
        upstream.collect(
            AdSkipAvailabilityCollector(collector)
        )
    }
}
