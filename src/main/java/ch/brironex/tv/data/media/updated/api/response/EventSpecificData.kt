/*
 * Bundles the buffer and event bounds and the event's prefix and suffix periods, and exposes both
 * periods in milliseconds.
 */
package ch.brironex.tv.data.media.updated.api.response

import org.joda.time.DateTime
import org.joda.time.Period

data class EventSpecificData(
    val bufferStart: DateTime,
    val bufferEnd: DateTime,
    val eventStart: DateTime,
    val eventEnd: DateTime,
    val eventPrefix: Period,
    val eventSuffix: Period
) {
    /**
     * Joda's toStandardDuration counts a day as 24 hours and throws if the period holds months or
     * years.
     */
    val eventPrefixMillis: Long
        get() = eventPrefix.toStandardDuration().millis

    val eventSuffixMillis: Long
        get() = eventSuffix.toStandardDuration().millis
}
