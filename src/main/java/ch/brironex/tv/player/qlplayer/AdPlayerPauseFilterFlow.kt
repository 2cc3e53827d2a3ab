/*
 * Passes on only the ad player states whose ad is set, keeping their order and dropping the rest.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.adplayer.AdPlayerViewModelState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow of ad player states that carry an ad.
 *
 */
class AdPlayerPauseFilterFlow(private val stateFlow: Flow<AdPlayerViewModelState>) : Flow<AdPlayerViewModelState> {
    override suspend fun collect(collector: FlowCollector<AdPlayerViewModelState>) {
        stateFlow.collect {
            // Skipped states still keep upstream collection going, and collection ends only when
            // the upstream flow ends.
            if (it.ad != null) {
                collector.emit(it)
            }
        }
    }
}
