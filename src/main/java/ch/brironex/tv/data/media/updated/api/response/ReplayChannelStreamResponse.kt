/*
 * Decodes a replay channel stream response from JSON into the stream URL, buffer and event bounds
 * as Joda DateTime values, Period durations, and the keep-alive URL and interval.
 */
package ch.brironex.tv.data.media.updated.api.response

import ch.brironex.tv.data.media.updated.StreamType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URL
import org.joda.time.DateTime
import org.joda.time.Period

/**
 * Every property is non-null with no default, so a missing or null key makes the generated adapter
 * throw. Moshi has no built-in adapters for URL, DateTime or Period, so the Moshi instance needs
 * them registered.
 */
@JsonClass(generateAdapter = true)
data class ReplayChannelStreamResponse(
    @Json(name = "event_type") val eventType: StreamType,
    @Json(name = "stream_url") val streamUrl: URL,
    @Json(name = "buffer_start") val bufferStart: DateTime,
    @Json(name = "buffer_end") val bufferEnd: DateTime,
    @Json(name = "event_start") val eventStart: DateTime,
    @Json(name = "event_end") val eventEnd: DateTime,
    @Json(name = "event_prefix") val eventPrefix: Period,
    @Json(name = "event_suffix") val eventSuffix: Period,
    @Json(name = "content_lifetime") val contentLifetime: Period,
    @Json(name = "stream_lifetime") val streamLifetime: Period,
    @Json(name = "keep_alive_url") val keepAliveUrl: URL,
    @Json(name = "keep_alive_interval") val keepAliveInterval: Period
)
