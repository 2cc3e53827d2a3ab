/*
 * Describes a stream issued by the server: its type and URL, the keep-alive endpoint and interval,
 * optional event buffer data, and a creation time used to judge freshness.
 */
package ch.brironex.tv.data.media.updated

import ch.brironex.tv.data.media.updated.api.response.EventSpecificData
import java.net.URL
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Period

data class ContentStreamMetadata(
    /** Stream type received from the server */
    val type: StreamType,

    val url: URL,

    val keepAliveURL: URL,

    val keepAliveInterval: Period,

    /** Stream type requested from the server */
    val requestedType: StreamType,

    val eventSpecificData: EventSpecificData? = null,

    val streamCreationTime: DateTime? = null,
) {

    val keepAliveIntervalMillis by lazy { keepAliveInterval.toStandardDuration().millis }

    val millisOfBufferStart: Long? get() = eventSpecificData?.bufferStart?.millis
    val bufferStart get() = eventSpecificData?.bufferStart

    fun isStreamFresh(
        currentTime: DateTime,
        freshnessThreshold: Duration = DEFAULT_STREAM_FRESH_TIME_LIMIT
    ): Boolean {
        // Fresh means strictly under the threshold: a stream created at 10:00 and checked at 10:29
        // has a delta of 29 minutes and is fresh, but at 10:30 it is not. A currentTime before
        // creation gives a negative delta, which also counts as fresh.
        val timeDelta = Duration(streamCreationTime, currentTime)
        return timeDelta.millis < freshnessThreshold.millis
    }

    companion object {
        private val DEFAULT_STREAM_FRESH_TIME_LIMIT = Duration.standardMinutes(30)
    }
}
