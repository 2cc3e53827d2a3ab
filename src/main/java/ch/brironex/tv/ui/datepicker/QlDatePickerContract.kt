package ch.brironex.tv.ui.datepicker

import org.joda.time.LocalDate

/**
 * Passes the date picked in the date picker on to its host.
 */
interface QlDatePickerContract {

    fun dispatchPickedDate(selectedDate: LocalDate)
}
