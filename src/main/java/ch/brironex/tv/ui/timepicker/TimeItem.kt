/*
 * One hour cell of the picker; midnight items mark a day change.
 */
package ch.brironex.tv.ui.timepicker

import org.joda.time.LocalDateTime

data class TimeItem(val date: LocalDateTime, val isActive: Boolean) {

    val isStartOfDay get() = date.hourOfDay == 0
}
