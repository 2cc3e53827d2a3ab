package ch.brironex.tv.domain.model

import org.joda.time.Duration

/**
 * An ad as the player shows it, mapped from the ads service responses (data.ads.Ad and
 * data.ads.response.PauseAd).
 */
sealed class Ad(
    open val adUrl: String,
    open val adsViewId: String,
) {

    /**
     * Replay and fast-forward ads are played as video; a pause ad is shown over the paused content.
     */
    val isVideoAd: Boolean
        get() = this !is PauseAd

    data class ReplayAd(
        override val adUrl: String,
        override val adsViewId: String,
        val countdownDelayMillis: Long,
        val countdownDurationMillis: Long
    ) : Ad(adUrl = adUrl, adsViewId = adsViewId)

    /**
     * The promo fields and adsEnd may be null.
     */
    data class FastForwardAd(
        override val adsViewId: String,
        override val adUrl: String,
        val promoStartMillis: Long?,
        val promoCountdownMillis: Long?,
        val adsStart: List<Long>,
        val adsEnd: List<Long>?,
    ) : Ad(adUrl = adUrl, adsViewId = adsViewId)

    /**
     * Shown after delayDuration; it may be closed once closeButtonAfter has elapsed, which
     * canBeClosed then tells.
     */
    data class PauseAd(
        override val adsViewId: String,
        override val adUrl: String,
        val delayDuration: Duration,
        val closeButtonAfter: Duration,
        val injected: Boolean,
        val canBeClosed: Boolean = false,
    ) : Ad(adUrl = adUrl, adsViewId = adsViewId)
}
