/*
 * Turns a stream of ad player states into a stream of their errors, passing on only states that
 * carry one.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.adplayer.AdPlaybackError
import ch.brironex.tv.player.adplayer.AdPlayerViewModelState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow of ad playback error.
 *
 */
class AdPlaybackErrorFlow(private val stateFlow: Flow<AdPlayerViewModelState>) : Flow<AdPlaybackError> {
    override suspend fun collect(collector: FlowCollector<AdPlaybackError>) {
        stateFlow.collect { state ->
            state.error?.let {
                // If consecutive states keep the same error, it is emitted again for each of them.
                collector.emit(it)
            }
        }
    }
}
