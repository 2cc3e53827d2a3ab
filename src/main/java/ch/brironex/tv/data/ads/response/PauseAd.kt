/*
 * Holds a pause ad's adUrl, delayDuration, closeButtonAfter and adsViewId, all non-null and parsed
 * from JSON through Moshi.
 */
package ch.brironex.tv.data.ads.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PauseAd(
    @Json(name = "adUrl") val adUrl: String,
    @Json(name = "delayDuration") val delayDuration: Long,
    @Json(name = "closeButtonAfter") val closeButtonAfter: Long,
    @Json(name = "adsViewId") val adsViewId: String,
)
