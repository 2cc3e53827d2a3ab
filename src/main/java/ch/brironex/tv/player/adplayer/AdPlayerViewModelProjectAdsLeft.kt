/*
 * Projects playback progress onto ad-count state. Progress events become positions, positions
 * become (started, total) pairs against the ad ranges, and each changed pair is written into the
 * view model's state.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.player.model.PlaybackProgressChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.joda.time.Duration

public class AdPlayerViewModelProjectAdsLeft(
    private val event: Flow<PlaybackProgressChanged>,
    private val adsRanges: List<Pair<Duration, Duration>>,
    private val totalAdCount: Int,
    private val viewModel: AdPlayerViewModel

) {

    public suspend fun invokeSuspend() {

        val progressEvents = AdPlayerViewModelProjectAdsLeftFilterFlow( event)
        
        // distinctUntilChanged skips state writes while the pair stays the same across progress
        // ticks.
        AdPlayerViewModelProjectAdsLeftProgressFlow(  progressEvents) .let { progress ->
            AdPlayerViewModelProjectAdsLeftRangeFlow( progress,  adsRanges,  totalAdCount)
        }.distinctUntilChanged().collect(AdPlayerViewModelProjectAdsLeftCollector (viewModel))

    }
}
