/*
 * Wraps a flow of nullable values as a flow of EventReloadingRequest; collecting it collects the
 * source flow through a NotNullEventReloadingCollector that wraps the downstream collector.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.EventReloadingRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotNullEventReloadingFlow(private val flow: Flow<Any?>) :
    Flow<EventReloadingRequest> {
    override suspend fun collect(collector: FlowCollector<EventReloadingRequest>) {
        flow.collect(NotNullEventReloadingCollector(collector))
    }
}
