/*
 * Builds the flat, hour-by-hour TimeItem list for the picker from a date range and an active
 * sub-range. generateHoursList walks whole days centered on the day of the given time and asks
 * generateHours for 24 items per day. Each item is marked selectable or not by the active-range
 * rules.
 */
package ch.brironex.tv.ui.timepicker

import org.joda.time.Duration
import org.joda.time.LocalDateTime

data class QlTimePickerConfig(
    val startDate: LocalDateTime,
    val endDate: LocalDateTime,
    val activeStartDate: LocalDateTime,
    val activeEndDate: LocalDateTime
){

    /**
     * Counts whole 24-hour periods between the dates, truncated, then splits them evenly on both
     * sides of today; 7 or 6 days both give positions -3..3, that is 7 days and 168 items.
     */
    private val numberOfTotalDays: Int
        get() = Duration(startDate.getMillis(), endDate.getMillis()).standardDays.toInt()
    /**
     * Like the other counts here, it is declared in the body, so it takes no part in the data
     * class's equals, hashCode or copy; 4 active days make positions -2..2 active.
     */
    private val numberOfActiveDays: Int = Duration(activeStartDate.getMillis(), activeEndDate.getMillis()).standardDays.toInt()
    private val numberOfDaysAfterToday = numberOfTotalDays / 2
    private val numberOfDaysBeforeToday = numberOfTotalDays / 2

    private val numberOfActiveDaysAfterToday = numberOfActiveDays / 2
    private val numberOfActiveDaysBeforeToday = numberOfActiveDays / 2

    fun generateHoursList(currentTimeMillis: Long): List<TimeItem> = mutableListOf<TimeItem>()
        .apply {
            for (position in -numberOfDaysBeforeToday..numberOfDaysAfterToday) {
                val time = LocalDateTime(currentTimeMillis).plusDays(position)
                addAll(generateHours(position, time, currentTimeMillis))
            }
        }


    private fun generateHours(position: Int, date: LocalDateTime, currentTimeMillis: Long) = mutableListOf<TimeItem>(

        ).apply {
            for (hour in 0..MAX_HOURS_IN_DAY) {
                val dateWithHour = date.withHourOfDay(hour).withMinuteOfHour(0).withSecondOfMinute(0)
                // On the first active day only the hours from now on are active;
                // otherwise the day must lie within the active range
                val isActiveItem = when{
                    date.isSameDate(activeStartDate) -> {
                        LocalDateTime(currentTimeMillis).hourOfDay <= hour && hour < MAX_HOURS_IN_DAY +1
                    }
                    position > numberOfActiveDaysAfterToday -> {
                        false
                    }
                    position in -numberOfActiveDaysBeforeToday..numberOfActiveDaysAfterToday -> {
                        true
                    }
                    else -> false
                }
                add(
                    TimeItem(dateWithHour, isActive = isActiveItem)
                )
            }
        }

    companion object {
        private const val MAX_HOURS_IN_DAY = 23
    }
}
