/*
 * Holds a date range and a list of active days for a date picker. It builds picker items centred
 * on the current day and flags each item that falls on an active day. It writes itself to a
 * Parcel, and CREATOR reads the fields back in the same order.
 */
package ch.brironex.tv.ui.datepicker

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.Days
import org.joda.time.LocalDate

data class QlDatePickerConfig(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val activeDays: List<LocalDate>,
) : Parcelable {
    val numberOfTotalDays = Days.daysBetween(startDate, endDate).days
    /**
     * Integer division. A total of 7 days gives 3 days on each side, so the list has 7 items. A
     * total of 6 also gives 3 on each side, so it still has 7 items.
     */
    private val numberOfDaysAfterToday = numberOfTotalDays / 2
    private val numberOfDaysBeforeToday = numberOfTotalDays / 2

    fun generateDateItemList(currentTimeMillis: Long): List<DatePickerItem> {
        // The range is counted from currentTimeMillis, not from startDate or endDate.
        return (-numberOfDaysBeforeToday..numberOfDaysAfterToday)
            .map {
                val date =
                    LocalDate(currentTimeMillis).plusDays(it)
                // Matching uses LocalDate equality and scans the whole list for each day.
                val isActive = date in activeDays
                DatePickerItem(date, isActive)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        // The count is written first so that createFromParcel knows how many dates to read.
        parcel.writeInt(activeDays.size)
        activeDays.forEach(parcel::writeSerializable)
    }

    companion object CREATOR : Parcelable.Creator<QlDatePickerConfig> {
        override fun createFromParcel(parcel: Parcel): QlDatePickerConfig {
            val startDate = parcel.readSerializable() as LocalDate
            val endDate = parcel.readSerializable() as LocalDate
            val activeDays = mutableListOf<LocalDate>()
            val activeDaysSize = parcel.readInt()
            repeat(activeDaysSize) {
                activeDays.add(parcel.readSerializable() as LocalDate)
            }
            return QlDatePickerConfig(startDate, endDate, activeDays)
        }

        override fun newArray(size: Int): Array<QlDatePickerConfig?> = arrayOfNulls(size)
    }
}
