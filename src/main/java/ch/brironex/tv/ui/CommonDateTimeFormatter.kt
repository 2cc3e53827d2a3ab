/*
 * Formats Joda-Time dates as short display text: hours and minutes, a short weekday name, or day
 * with a three-letter month.
 */
package ch.brironex.tv.ui

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

private const val MONTH_SUBSTRING_END_INDEX = 3

fun LocalDateTime.formatHoursAndMinutes(): String {
    val formatter = DateTimeFormat.forPattern("HH:mm")
    return formatter.print(this)
}

fun LocalDate.dayOfTheWeek(): String {
    val formatter = DateTimeFormat.forPattern("EE")
    // Removes any periods that the locale's short weekday name contains.
    return formatter.print(
        this.toDateTimeAtCurrentTime().millis
    ).replace(".", "")
}

fun LocalDate.dayAndMonth(): String {
    val formatter = DateTimeFormat.forPattern("d MMM")
    val partsOfDate = formatter.print(
        this.toDateTimeAtCurrentTime().millis
    ).split(" ")
    // Keeps only the first three letters of the month. The day and month are joined with two
    // spaces, so "5 Sept" becomes "5  Sep".
    val monthName = partsOfDate[1].substring(startIndex = 0, endIndex = MONTH_SUBSTRING_END_INDEX)
    return "${partsOfDate[0]}  $monthName"
}
