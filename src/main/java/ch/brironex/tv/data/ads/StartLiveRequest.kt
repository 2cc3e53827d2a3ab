/*
 * Holds a channel ID and an EPG event's start and end Longs, sent as JSON under the keys
 * epgEventStart and epgEventEnd.
 */
package ch.brironex.tv.data.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartLiveRequest(
    @Json(name = "channelId") val channelId: String,
    @Json(name = "epgEventStart") val epgEventStartMillis: Long,
    @Json(name = "epgEventEnd") val epgEventEndMillis: Long,
)
