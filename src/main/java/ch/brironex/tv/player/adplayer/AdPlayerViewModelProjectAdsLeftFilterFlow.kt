/*
 * Widens a progress-event flow to Flow<Any> and filters it through
 * AdPlayerViewModelProjectAdsLeftFilterCollector, forming the first stage of the ads-left
 * pipeline.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.player.model.PlaybackProgressChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kotlinx intermediate flow implementation capturing upstream flow for [projectAdsLeft].
 */
public class AdPlayerViewModelProjectAdsLeftFilterFlow(
    private val upstream: Flow<PlaybackProgressChanged>
) : Flow<Any> {
    /**
     * Each collection wraps the given collector anew.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        this.upstream.collect(
            AdPlayerViewModelProjectAdsLeftFilterCollector(
                collector = collector
            )
        )
    }
}
