/*
 * Moshi-mapped body of a replay start response: a required session ID and content start position,
 * plus an optional replay ad.
 */
package ch.brironex.tv.data.ads.response

import ch.brironex.tv.data.ads.Ad
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartReplayResponse(
    @Json(name = "sessionId") val sessionId: String,
    @Json(name = "contentStartPosition") val contentStartPosition: Long,
    @Json(name = "replayAd") val replayAd: Ad.ReplayAd?,
)
