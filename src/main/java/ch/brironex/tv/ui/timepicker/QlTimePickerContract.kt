/*
 * Callback through which the time picker view reports each picked time.
 */
package ch.brironex.tv.ui.timepicker

import org.joda.time.LocalDateTime

interface QlTimePickerContract {
    fun dispatchPickedTime(selectedDate: LocalDateTime)
}
