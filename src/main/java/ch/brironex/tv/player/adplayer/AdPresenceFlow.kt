/*
 * Turns the state flow into a Boolean ad-presence flow by wrapping each collector in
 * AdPresenceCollector; nothing is filtered.
 */
package ch.brironex.tv.player.adplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AdPresenceFlow(private val upstream: Flow<AdPlayerViewModelState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            AdPresenceCollector(collector)
        )
    }
}
