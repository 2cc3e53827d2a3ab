/*
 * Holds the pause-ad reply, whose pauseAd may be absent or null.
 */
package ch.brironex.tv.data.ads.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PauseAdResponse(
        @Json(name = "pauseAd") val pauseAd: PauseAd?
)
