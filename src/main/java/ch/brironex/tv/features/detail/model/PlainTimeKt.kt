/*
 * Picks an hours-and-minutes or minutes-only string resource for a Duration and supplies the
 * numbers to fill it.
 */
package ch.brironex.tv.features.detail.model

import ch.brironex.tv.presentation.R
import org.joda.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.math.abs

fun Duration?.formatPlainTime(): PlainTime? {
    if (this == null || this.millis == 0L) return null
    val absTime = abs(this.millis)
    // Hours within a day: 26h 5m gives 26 − 24 = 2; minutes likewise drop whole hours, giving 5.
    val hours =
        TimeUnit.MILLISECONDS.toHours(
            absTime,
        ) - TimeUnit.DAYS.toHours(
            TimeUnit.MILLISECONDS.toDays(absTime),
        )
    val minutes =
        TimeUnit.MILLISECONDS.toMinutes(
            absTime,
        ) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(absTime),
        )
    // A duration under one minute, such as 45 s, reaches the final null.
    if (hours > 0L) {
        return PlainTime(R.string.feature_details_durationMetadataForLongShows, arrayListOf(hours.toInt(), minutes.toInt()))
    } else if (minutes > 0) {
        return PlainTime(R.string.feature_details_durationMetadataForShortShows, arrayListOf(minutes.toInt()))
    }
    return null
}
