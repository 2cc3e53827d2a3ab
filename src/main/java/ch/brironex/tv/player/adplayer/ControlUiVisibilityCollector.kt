/*
 * Forwards each received state's isControlUiVisible flag downstream, casting the value to
 * AdPlayerViewModelState without a check.
 */
package ch.brironex.tv.player.adplayer

import kotlinx.coroutines.flow.FlowCollector

internal class ControlUiVisibilityCollector<T>(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as AdPlayerViewModelState).isControlUiVisible)
    }
}
