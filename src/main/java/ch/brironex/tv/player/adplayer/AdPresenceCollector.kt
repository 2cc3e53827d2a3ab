/*
 * Forwards, for each received state, true when its ad is non-null and false otherwise.
 */
package ch.brironex.tv.player.adplayer

import kotlinx.coroutines.flow.FlowCollector

internal class AdPresenceCollector<T>(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as AdPlayerViewModelState).ad != null)
    }
}
