/*
 * Turns an upstream flow of ad player states into a Boolean flow of ad presence by wrapping each
 * downstream collector in an AdPresenceCollector.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.adplayer.AdPlayerViewModelState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AdPresenceFlow(
    private val upstream: Flow<AdPlayerViewModelState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val adPresenceCollector = AdPresenceCollector(collector)
        // Suspends until upstream completes, and every collect call starts its own upstream
        // collection.
        upstream.collect(adPresenceCollector)
    }

}
