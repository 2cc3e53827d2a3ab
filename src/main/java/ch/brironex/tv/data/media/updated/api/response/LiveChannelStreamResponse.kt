/*
 * Holds a live channel stream reply, with four required non-null fields read from snake_case JSON
 * keys.
 */
package ch.brironex.tv.data.media.updated.api.response

import ch.brironex.tv.data.media.updated.StreamType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URL
import org.joda.time.Period

/**
 * Moshi code generation is enabled for this class, and LiveChannelStreamResponseJsonAdapter has
 * the matching adapter shape.
 */
@JsonClass(generateAdapter = true)
data class LiveChannelStreamResponse(
    @Json(name = "event_type") val event_type: StreamType,
    @Json(name = "stream_url") val stream_url: URL,
    @Json(name = "keep_alive_url") val keep_alive_url: URL,
    @Json(name = "keep_alive_interval") val keep_alive_interval: Period
)
