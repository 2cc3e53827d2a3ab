/*
 * Exposes the current video ad of an upstream view model state flow as a flow of nullable ads,
 * giving one value per upstream state.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.domain.model.Ad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentAdFlow(
    private val upstream: Flow<QlPlayerViewModelState>
) : Flow<Ad?> {

    override suspend fun collect(collector: FlowCollector<Ad?>) {
        // A fresh adapter per collect keeps separate collectors independent.
        val currentAdCollector = CurrentAdCollector(collector)
        upstream.collect(currentAdCollector)
    }

}
