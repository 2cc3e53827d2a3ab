/*
 * Holds a recording start request: the same three required keys as the live request, plus five
 * nullable keys that may be absent or null in the JSON.
 */
package ch.brironex.tv.data.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartRecordingRequest(
    @Json(name = "channelId") val channelId: String,
    @Json(name = "epgEventStart") val epgEventStartMillis: Long,
    @Json(name = "epgEventEnd") val epgEventEndMillis: Long,
    @Json(name = "recordingId") val recordingId: String?,
    @Json(name = "isSeriesRecording") val isSeriesRecording: Boolean?,
    @Json(name = "replayWindow") val replayWindow: Long?,
    @Json(name = "bookmarkPosition") val bookmarkPosition: Long?,
    @Json(name = "bookingTime") val bookingTime: Long?,
)
