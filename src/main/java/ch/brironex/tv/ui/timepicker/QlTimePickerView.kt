package ch.brironex.tv.ui.timepicker

import org.joda.time.LocalDateTime

fun LocalDateTime.isSameDate(date: LocalDateTime): Boolean {
    return this.toLocalDate() == date.toLocalDate()
}

fun List<TimeItem>.indexOfSameDateAndHour(toDate: LocalDateTime): Int{
    // Returns -1 when no item has that date and hour.
    return indexOfFirst { item -> item.date.isSameDateAndHour(toDate) }
}

fun LocalDateTime.isSameDateAndHour(date: LocalDateTime): Boolean {
    return this.toLocalDate() == date.toLocalDate() && this.hourOfDay == date.hourOfDay
}

/**
 * Reads the local time in the default time zone.
 */
fun LocalDateTime.getMillis() = this.toDateTime().millis
