package ch.brironex.tv.player.adplayer

import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Duration

/**
 * Bridge collector used in combination with [map] execution block.
 */
public class AdPlayerViewModelProjectAdsLeftRangeCollector(
    private val collector: FlowCollector<Pair<Int, Int>>,
    private val adsRanges: List<Pair<Duration, Duration>>,
    private val totalAdCount: Int
) : FlowCollector<Duration> {
    override suspend fun emit(value: Duration) {
        val it = value
        // Before the end of the last ad: number of ads already started and the total; otherwise zeros.
        val result: Pair<Int, Int> = if (it < adsRanges.lastOrNull()?.second && totalAdCount != 0) {
            adsRanges.count { (from, _) -> it >= from } to totalAdCount
        } else {
            0 to 0
        }
        this.collector.emit(
            value = result
        )
    }
}
