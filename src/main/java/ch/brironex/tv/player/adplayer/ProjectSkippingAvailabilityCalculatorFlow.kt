/*
 * Maps each playback progress duration from upstream to exactly one ad-skip availability value,
 * measured against promoStartAt and countdownDuration, by collecting upstream through
 * ProjectSkippingAvailabilityCalculatorCollector.
 */
package ch.brironex.tv.player.adplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Duration

class ProjectSkippingAvailabilityCalculatorFlow(
    private val upstream: Flow<Duration>,
    private val promoStartAt: Duration,
    private val countdownDuration: Duration
) : Flow<AdSkipAvailability> {
    override suspend fun collect(collector: FlowCollector<AdSkipAvailability>) {
        // Every collect call starts a new upstream collection, and equal consecutive results are
        // all emitted because nothing here drops them.
        upstream.collect(
            ProjectSkippingAvailabilityCalculatorCollector<AdSkipAvailability>(
                unsafeFlow = collector,
                promoStartAt = promoStartAt,
                countdownDuration = countdownDuration
            )
        )
    }
}
