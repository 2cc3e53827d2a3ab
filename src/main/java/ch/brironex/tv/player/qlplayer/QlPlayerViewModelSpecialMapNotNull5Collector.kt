/*
 * Emits true only when playerState exists and its isLoading equals true; a null playerState, or
 * isLoading not true, yields false instead of skipping.
 */
package ch.brironex.tv.player.qlplayer

class QlPlayerViewModelSpecialMapNotNull5Collector(private val downstream: kotlinx.coroutines.flow.FlowCollector<in Boolean>) : kotlinx.coroutines.flow.FlowCollector<QlPlayerViewModelState> {
    override suspend fun emit(value: QlPlayerViewModelState) {
        downstream.emit((value.playerState?.isLoading == true))
    }
}
