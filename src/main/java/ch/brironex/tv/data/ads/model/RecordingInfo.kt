/*
 * Holds recording details; replayWindowMillis is read from and written to the JSON key
 * replayWindow.
 */
package ch.brironex.tv.data.ads.model

import com.squareup.moshi.Json

data class RecordingInfo(
    val recordingId: String,
    val isSeriesRecording: Boolean,
    @Json(name = "replayWindow")
    val replayWindowMillis: Long?,
    val bookmarkPosition: Long?,
    val bookingTime: Long?,
)
