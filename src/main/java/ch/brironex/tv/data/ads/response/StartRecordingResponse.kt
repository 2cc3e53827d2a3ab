/*
 * Holds the recording-start reply; sessionId and contentStartPosition are required, and replayAd
 * uses the data-layer Ad type and may be null.
 */
package ch.brironex.tv.data.ads.response

import ch.brironex.tv.data.ads.Ad
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class StartRecordingResponse(
    @Json(name = "sessionId") val sessionId: String,
    @Json(name = "contentStartPosition") val contentStartPosition: Long,
    @Json(name = "replayAd") val replayAd: Ad.ReplayAd?
)
