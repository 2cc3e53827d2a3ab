package ch.brironex.tv.player.adplayer

import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Duration

class ProjectSkippingAvailabilityCalculatorCollector<T>(
    private val unsafeFlow: FlowCollector<AdSkipAvailability>,
    private val promoStartAt: Duration,
    private val countdownDuration: Duration
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast requires a Duration upstream; a negative elapsed means playback is still before
        // promoStartAt.
        val elapsed = (value as Duration).minus(promoStartAt)
        // Time left in the countdown once the promo has started, never negative
        val remaining = if (elapsed >= Duration.ZERO) {
            countdownDuration.minus(elapsed).coerceAtLeast(Duration.ZERO)
        } else {
            Duration.ZERO
        }
        // Example: start 10s, countdown 5s, progress 12.4s gives remaining 2.6s, secondsUntilSkippingEnabled
        // 3, secondsToWaitTotal 5.
        unsafeFlow.emit(
            AdSkipAvailability(
                adSkipVisible = elapsed >= Duration.ZERO,
                secondsUntilSkippingEnabled = (remaining.millis / 1000f)
                    .roundToInt()
                    .coerceAtLeast(0),
                secondsToWaitTotal = countdownDuration.standardSeconds.toInt()
            )
        )
    }
}
