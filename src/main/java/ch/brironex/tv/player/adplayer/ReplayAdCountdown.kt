/*
 * Suspends while progress events pass through ReplayAdCountdownFilterFlow, are reduced to their
 * progress, become countdown pairs and reach ReplayAdCountdownCollector.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.player.model.PlaybackProgressChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun collectReplayAdCountdown(
    model: AdPlayerViewModel,
    event: Flow<PlaybackProgressChanged>,
    ad: Ad.ReplayAd,
    countdownEnd: Long,
) {
    // distinctUntilChanged drops repeated pairs, so progress ticks within one displayed second
    // produce a single emission.
    ReplayCountdownStateFlow(
        ReplayCountdownProgressFlow(
            ReplayAdCountdownFilterFlow(event)
        ),
        ad,
        countdownEnd,
    )
        .distinctUntilChanged()
        .collect(
            ReplayAdCountdownCollector(model)
        )
}
