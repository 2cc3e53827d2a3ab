/*
 * Defines the parsed form of a recording stream reply: twelve required, non-null fields, each
 * filled from a snake_case JSON key. Two keys differ from their properties: event_prefix fills
 * event_start_offset and event_suffix fills event_end_offset.
 */
package ch.brironex.tv.data.media.updated.api.response

import ch.brironex.tv.data.media.updated.StreamType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import org.joda.time.Period
import java.net.URL

/**
 * Asks Moshi for a generated adapter, which treats every field as mandatory because none is
 * nullable or has a default.
 */
@JsonClass(generateAdapter = true)
data class RecordingStreamResponse(
    @Json(name = "event_type") val event_type: StreamType,
    @Json(name = "stream_url") val stream_url: URL,
    @Json(name = "buffer_start") val buffer_start: DateTime,
    @Json(name = "buffer_end") val buffer_end: DateTime,
    @Json(name = "event_start") val event_start: DateTime,
    @Json(name = "event_prefix") val event_start_offset: Period,
    @Json(name = "event_end") val event_end: DateTime,
    @Json(name = "event_suffix") val event_end_offset: Period,
    @Json(name = "content_lifetime") val content_lifetime: Period,
    @Json(name = "stream_lifetime") val stream_lifetime: Period,
    @Json(name = "keep_alive_url") val keep_alive_url: URL,
    @Json(name = "keep_alive_interval") val keep_alive_interval: Period,
)
