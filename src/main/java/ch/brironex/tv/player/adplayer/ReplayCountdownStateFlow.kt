/*
 * Converts a progress Duration flow into countdown visibility and seconds pairs for one replay ad;
 * ad and countdownEnd stay fixed and go to each new ReplayCountdownStateCollector.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.domain.model.Ad
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Duration

internal class ReplayCountdownStateFlow(
    private val upstream: Flow<Duration>,
    private val ad: Ad.ReplayAd,
    private val countdownEnd: Long,
) : Flow<Pair<Boolean, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Int>>) {
        upstream.collect(
            ReplayCountdownStateCollector(collector, ad, countdownEnd)
        )
    }
}
