package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.adplayer.AdPlayerViewModelState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow of whether the ad player is paused.
 *
 */
class AdPlayerPausedFlow(private val stateFlow: Flow<AdPlayerViewModelState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // This emits for every upstream state, so equal consecutive values are not collapsed.
        stateFlow.collect { collector.emit(it.isPaused) }
    }
}
