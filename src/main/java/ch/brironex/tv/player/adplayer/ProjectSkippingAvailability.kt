package ch.brironex.tv.player.adplayer

import ch.brironex.tv.player.model.PlaybackProgressChanged
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.joda.time.Duration

/**
 * Suspends until event completes or the caller is cancelled, writing each result to the state's
 * adSkipAvailability.
 */
internal suspend fun AdPlayerViewModel.projectSkippingAvailability(
    event: Flow<PlaybackProgressChanged>,
    promoStartAt: Duration,
    countdownDuration: Duration
) {
    event
        .filterIsInstance<PlaybackProgressChanged>()
        .map { it.progress }
        .map {
            val elapsed = it.minus(promoStartAt)
            val remaining = if (elapsed >= Duration.ZERO) {
                countdownDuration.minus(elapsed).coerceAtLeast(Duration.ZERO)
            } else {
                Duration.ZERO
            }
            // Mirrors ProjectSkippingAvailabilityCalculatorCollector, so change both together.
            AdSkipAvailability(
                adSkipVisible = elapsed >= Duration.ZERO,
                secondsUntilSkippingEnabled = (remaining.millis / 1000f)
                    .roundToInt()
                    .coerceAtLeast(0),
                secondsToWaitTotal = countdownDuration.standardSeconds.toInt()
            )
        }
        .distinctUntilChanged()
        .collect {
            // Values equal to the previous one were dropped above, so repeated ticks never rewrite
            // the state.
            mutableState.value = mutableState.value.copy(adSkipAvailability = it)
        }
}
