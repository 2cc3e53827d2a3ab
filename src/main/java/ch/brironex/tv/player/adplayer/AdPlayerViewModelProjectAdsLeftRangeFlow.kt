/*
 * Third pipeline stage: converts each progress duration into a (started ads, total) pair, or into
 * (0, 0) once playback reaches the last ad's end or when the total is zero.
 */
package ch.brironex.tv.player.adplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Duration

/**
 * Kotlinx intermediate flow implementation capturing upstream flow for [projectAdsLeft].
 */
public class AdPlayerViewModelProjectAdsLeftRangeFlow(
    upstream: Flow<Duration>,
    adsRanges: List<Pair<Duration, Duration>>,
    totalAdCount: Int
) : Flow<Pair<Int, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, Int>>) {
        // Example: with ranges 0s–15s and 15s–30s and a total of 2, progress 20s gives (2, 2), and
        // progress 30s gives (0, 0) because it is not before 30s.
        this.upstream.collect(
            AdPlayerViewModelProjectAdsLeftRangeCollector(
                collector = collector,
                adsRanges = adsRanges,
                totalAdCount = totalAdCount
            )
        )
    }

    private val upstream: Flow<Duration> = upstream
    private val adsRanges: List<Pair<Duration, Duration>> = adsRanges
    private val totalAdCount: Int = totalAdCount
}
