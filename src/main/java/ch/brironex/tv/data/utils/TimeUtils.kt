/*
 * Keeps app time as device time plus a server offset, with an optional hour-and-minute override
 * used by currentTimeMillis, now, currentDate and the before and after checks. setServerTime must
 * run before these for the offset to apply; currentDateTime and DAY.toString read the offset but
 * ignore the override. getDayShift turns the calendar-day distance between two dates into a DAY
 * entry.
 */
package ch.brironex.tv.data.utils

import android.util.Log

import java.text.SimpleDateFormat
import java.time.LocalTime
import java.util.Calendar
import java.util.Date

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat

object TimeUtils {

    const val ONE_MINUTE = 1 * 60 * 1000L
    const val TWO_WEEKS = 14 * 24 * 60 * 60 * 1000L
    private const val ONE_SECOND = 1_000L
    private const val ONE_HOUR = ONE_MINUTE * 60L
    private const val ONE_DAY = 24 * ONE_HOUR

    var delta: Long = 0L
    var mockedHoursAndMinutes: LocalTime? = null
    var timeServer: Date? = null

    fun setServerTime(serverTime: Date?) {
        // Only the first non-null server time counts while delta is 0; for example, server
        // 1,000,500 ms against device 1,000,000 ms gives delta 500, and later calls are ignored.
        if (serverTime != null && delta == 0L) {
            delta = serverTime.time - deviceTime()
            timeServer = serverTime
        }
    }

    private fun deviceTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentTimeMillis(): Long {
        // Mocked mode returns the device calendar with hour and minute replaced, and delta is not
        // added.
        return if (isHourAndMinutesMocked())
            calendar.timeInMillis
        else
            (delta + deviceTime())
    }

    fun currentDateTime(): DateTime = DateTime(delta + deviceTime())

    fun now(): DateTime {
        Log.d("TimeUtils", "Obtaining now in $this [delta: $delta]")
        return DateTime(currentTimeMillis())
    }

    val currentDate: String
        get() {
            val formatter = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            return formatter.format(currentTimeMillis())
        }

    fun isBeforeNow(datetime: DateTime): Boolean = datetime.millis < currentTimeMillis()

    fun isAfterNow(datetime: DateTime): Boolean = datetime.millis > currentTimeMillis()

    private fun isHourAndMinutesMocked(): Boolean = mockedHoursAndMinutes != null

    val calendar: Calendar
        get() {
            // Date, seconds and milliseconds come from the device clock unchanged.
            val now = Calendar.getInstance()
            mockedHoursAndMinutes?.let {
                now[Calendar.HOUR_OF_DAY] = it.hour
                now[Calendar.MINUTE] = it.minute
            }
            return now
        }

    @JvmStatic
    fun getDayShift(startDay: DateTime, endDay: DateTime): DAY {
        // Clamps to -7..7 before the lookup, so 10 days ahead yields DAY_SHIFT_PLUS_7 and the
        // checkNotNull cannot fail.
        return Days.daysBetween(startDay.toLocalDate(), endDay.toLocalDate()).days.coerceIn(
            DAY.DAY_SHIFT_MIN_7.dayShift,
            DAY.DAY_SHIFT_PLUS_7.dayShift
        ).run { getForShiftValue(this) }
    }

    private fun getForShiftValue(shift: Int): DAY =
        checkNotNull(DAY.values().firstOrNull { it.dayShift == shift }) {
            "Could not find value for shift = $shift"
        }

    enum class DAY(val dayShift: Int) {
        DAY_SHIFT_MIN_7(-7),
        DAY_SHIFT_MIN_6(-6),
        DAY_SHIFT_MIN_5(-5),
        DAY_SHIFT_MIN_4(-4),
        DAY_SHIFT_MIN_3(-3),
        DAY_SHIFT_MIN_2(-2),
        YESTERDAY(-1), // -1
        TODAY(0), // 0
        TOMORROW(1), // +1
        DAY_SHIFT_PLUS_2(2),
        DAY_SHIFT_PLUS_3(3),
        DAY_SHIFT_PLUS_4(4),
        DAY_SHIFT_PLUS_5(5),
        DAY_SHIFT_PLUS_6(6),
        DAY_SHIFT_PLUS_7(7);

        override fun toString(): String {
            val dateTime = DateTime(delta + System.currentTimeMillis())
            // Shifts by dayShift - 1, so TODAY prints yesterday's date followed by the fixed
            // suffix T22:00Z.
            val shiftedTime: DateTime = dateTime.plusDays(dayShift - 1)

            return DateTimeFormat.forPattern("yyyy-MM-dd").let {
                "${it.print(shiftedTime)}T22:00Z"
            }
        }
    }
}
