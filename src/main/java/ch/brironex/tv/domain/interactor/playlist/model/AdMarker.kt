/*
 * Stores absolute ad and skip-button times in milliseconds, convertible to durations from a
 * reference instant.
 */
package ch.brironex.tv.domain.interactor.playlist.model

import org.joda.time.DateTime
import org.joda.time.Duration

data class AdMarker(
    val start: Long,
    val end: Long,
    val startSkipButton: Long
) {
    /**
     * For example, reference 1000 and start 4000 give a 3000 ms start duration.
     */
    fun convertToRelativeValues(dateTime: DateTime): RelativeAdMarker =
        RelativeAdMarker(
            Duration(dateTime.millis, start),
            Duration(dateTime.millis, end),
            Duration(dateTime.millis, startSkipButton)
        )
}
