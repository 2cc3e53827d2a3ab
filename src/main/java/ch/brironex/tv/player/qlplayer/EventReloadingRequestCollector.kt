/*
 * Forwards the event reloading request of each PlayerState it receives to a downstream collector,
 * and drops states whose request is null.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.EventReloadingRequest
import ch.brironex.tv.player.PlayerState
import kotlinx.coroutines.flow.FlowCollector

private class EventReloadingRequestCollector<T>(
    private val collector: FlowCollector<EventReloadingRequest>
) : FlowCollector<T> {
    /**
     * Every value is cast to PlayerState, so any other type throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        (value as PlayerState).eventReloadingRequest?.let {
            collector.emit(it)
        }
    }
}
