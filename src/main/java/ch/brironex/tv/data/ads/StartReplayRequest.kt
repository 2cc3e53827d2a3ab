/*
 * Carries a channel id and an event's start and end in milliseconds, written to JSON as
 * epgEventStart and epgEventEnd.
 */
package ch.brironex.tv.data.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartReplayRequest(
    val channelId: String,
    @Json(name = "epgEventStart")
    val epgEventStartMillis: Long,
    @Json(name = "epgEventEnd")
    val epgEventEndMillis: Long,
)
