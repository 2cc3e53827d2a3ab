/*
 * Holds the JSON shapes of two ad kinds, each with an ad URL and a view id: a replay ad with
 * countdown timings, and a fast-forward ad with optional promo timings and lists of ad start and
 * end values.
 */
package ch.brironex.tv.data.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class Ad(
    @Transient open val adUrl: String,
    @Transient open val adsViewId: String,
) {

    @JsonClass(generateAdapter = true)
    data class ReplayAd(
        @Json(name = "adUrl")
        override val adUrl: String,
        @Json(name = "adsViewId")
        override val adsViewId: String,
        @Json(name = "countdownDelay")
        val countdownDelayMillis: Long,
        @Json(name = "countdownDuration")
        val countdownDurationMillis: Long
    ) : Ad(adUrl = adUrl, adsViewId = adsViewId)

    /**
     * The JSON key adsEnds maps to adsEnd, and adsStart is the only list that is required.
     */
    @JsonClass(generateAdapter = true)
    data class FastForwardAd(
        @Json(name = "adsViewId")
        override val adsViewId: String,
        @Json(name = "adUrl")
        override val adUrl: String,
        @Json(name = "promoStart")
        val promoStartMillis: Long?,
        @Json(name = "promoCountdown")
        val promoCountdownMillis: Long?,
        @Json(name = "adsStart")
        val adsStart: List<Long>,
        @Json(name = "adsEnds")
        val adsEnd: List<Long>?,
    ) : Ad(adUrl = adUrl, adsViewId = adsViewId)
}
