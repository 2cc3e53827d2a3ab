/*
 * Formats a span as start time, separator and end time, followed by the start's date, using Joda
 * patterns in the device's default time zone.
 */
package ch.brironex.tv.common.ui

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class DateRangeFormatter(
    private val timeFormat: String = "HH:mm",
    private val dateFormat: String = "E d MMM",
    private val separator: String = "–"
) {

    private val timeFormatter by lazy {
        DateTimeFormat.forPattern(timeFormat).withZone(DateTimeZone.getDefault())
    }

    private val dateFormatter by lazy {
        DateTimeFormat.forPattern(dateFormat).withZone(DateTimeZone.getDefault())
    }

    /**
     * With the defaults, 20:15 to 22:00 prints like "20:15–22:00 Tue 3 Mar" in an English locale;
     * the end's date is never printed.
     */
    fun format(from: DateTime, to: DateTime): String {
        return "${timeFormatter.print(from)}$separator${timeFormatter.print(to)} ${dateFormatter.print(
            from
        )}"
    }
}
