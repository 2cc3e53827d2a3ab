/*
 * Computes time windows for channel schedule requests from a start time rounded down to a quarter
 * hour. It also formats dates as UTC ISO strings for request bodies.
 */
package ch.brironex.tv.domain.traxis

import android.util.Pair

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.format.ISODateTimeFormat

class RequestUtils {

    companion object {
        private val CHANNEL_FETCH_BACK = Duration.standardDays(7)
        private val CHANNEL_FETCH_AHEAD = Duration.standardDays(14)

        private val CHANNELS_FETCH_AHEAD = Duration.standardHours(40)

        private const val QUARTER_OF_HOUR_IN_MINS = 15

        /**
         * Window for one channel: from 7 days before to 14 days after the rounded start, 21 days
         * in all.
         */
        @JvmStatic
        fun durationForChannel(startTime: DateTime): Pair<DateTime, DateTime> {
            val baseline = roundToQuarterHours(startTime)
            return Pair(
                baseline.minus(CHANNEL_FETCH_BACK),
                baseline.plus(CHANNEL_FETCH_AHEAD)
            )
        }

        /**
         * Window for many channels: from the rounded start to 40 hours later, with nothing before
         * the start.
         */
        @JvmStatic
        fun durationForChannels(startTime: DateTime): Pair<DateTime, DateTime> {
            val baseline = roundToQuarterHours(startTime)
            return Pair(
                baseline,
                baseline.plus(CHANNELS_FETCH_AHEAD)
            )
        }

        /**
         * Converts to UTC before formatting, and the chosen format leaves out milliseconds.
         */
        @JvmStatic
        fun formatUTCDate(time: DateTime): String {
            return time.toDateTime(DateTimeZone.UTC).toString(ISODateTimeFormat.dateTimeNoMillis())
        }

        /**
         * Example: at 10:37:42 the minute is 37 and 37 rem 15 is 7, so 7 minutes are taken off and
         * the seconds are set to 0, giving 10:30:00.
         */
        @JvmStatic
        fun roundToQuarterHours(time: DateTime): DateTime {
            return time
                .minusMinutes(time.minuteOfHour.rem(QUARTER_OF_HOUR_IN_MINS))
                .withSecondOfMinute(0)
        }
    }

}
