/*
 * Immutable snapshot of the ad player's screen state; every field has a default, so the
 * no-argument constructor means no ad, no error, skipping not available and zero counts.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.domain.model.Ad

data class AdPlayerViewModelState(
    val ad: Ad? = null,
    val isAdBuffering: Boolean = false,
    val isControlUiVisible: Boolean = false,
    val isPaused: Boolean = false,
    val error: AdPlaybackError? = null,
    val replayCountdownVisible: Boolean = false,
    val replayCountdownValue: Int = 0,
    val adSkipAvailability: AdSkipAvailability = AdSkipAvailability.NotAvailable,
    val fastForwardAdsTotalCount: Int = 0,
    val fastForwardAdsCurrentCount: Int = 0
)
