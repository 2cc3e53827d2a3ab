/*
 * Exposes a stream of states as a stream of their ads by wrapping each downstream collector in
 * AdPlayerViewModelGetAdMapCollector.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.domain.model.Ad
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kotlinx intermediate flow implementation capturing upstream flow for getAd.
 */
public class AdPlayerViewModelGetAdMapFlow(
    private val upstream: Flow<AdPlayerViewModelState>
) : Flow<Ad?> {
    /**
     * The flow is cold, so each collect call starts a fresh collection of the upstream.
     */
    override suspend fun collect(collector: FlowCollector<Ad?>) {
        this.upstream.collect(
            AdPlayerViewModelGetAdMapCollector(
                collector = collector
            )
        )
    }
}
