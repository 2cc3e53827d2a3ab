/*
 * Maps each progress Duration to a pair saying whether the replay countdown is visible and how
 * many whole seconds remain.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.domain.model.Ad
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Duration

internal class ReplayCountdownStateCollector<T>(
    private val downstream: FlowCollector<Pair<Boolean, Int>>,
    private val ad: Ad.ReplayAd,
    private val countdownEnd: Long,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as Duration).let {
                // Countdown is shown between the ad's delay and countdownEnd, with the seconds left
                if (ad.countdownDelayMillis <= it.millis && it.millis < countdownEnd)
                    // Integer division plus one: with countdownEnd 10000, progress 8500 gives 1 +
                    // 1 = 2 and 9999 gives 0 + 1 = 1, so a visible count is never below 1.
                    true to ((countdownEnd - it.millis) / 1_000 + 1).toInt()
                else
                    false to 0
            }
        )
    }
}
