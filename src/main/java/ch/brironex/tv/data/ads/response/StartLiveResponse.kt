package ch.brironex.tv.data.ads.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A live session carries only its id; unlike replay and recording there is no replay ad and no
 * content start position.
 */
@JsonClass(generateAdapter = true)
data class StartLiveResponse(
    @Json(name = "sessionId") val sessionId: String,
)
