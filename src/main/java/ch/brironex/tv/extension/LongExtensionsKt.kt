package ch.brironex.tv.extension

import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Convert a millisecond duration to a string format
 *
 * @return A string representation of the form "X days, Y h, Z min, W sec, V ms". Leading
 * zero parts are omitted, as is a zero millisecond part. Returns "No time" for a zero duration
 * and appends " ago" for a negative one.
 */
fun Long.formatMillisToHumanReadable(): String {
    // If we do not have any duration send "No time"
    if (this == 0L) {
        return "No time"
    }
    // Negative durations are formatted by magnitude; the sign shows only as the " ago" suffix.
    val isTimeAjusted = this < 0
    val millis = abs(this)
    val days = millis.daysInMillis
    // Each part is the remainder left by the larger units. For example, 90061001 ms gives "01
    // days, 01 h, 01 min, 01 sec, 01 ms".
    val hours = millis.hoursInMillis - days.hoursInDays
    val minutes = millis.minutesInMillis - millis.hoursInMillis.minutesInHours
    val seconds = millis.secondsInMillis - millis.minutesInMillis.secondsInMinutes
    val milliSeconds = millis - millis.secondsInMillis.millisInSeconds
    return listOfNotNull(
        Triple("%02d days", days, false),
        Triple("%02d h", hours, false),
        Triple("%02d min", minutes, false),
        Triple("%02d sec", seconds, false),
        Triple("%02d ms", milliSeconds, true)
    )
        .fold(mutableListOf<String>()) { acc, (pattern, param, omitIfZero) ->
            if (param > 0 || param == 0L && acc.isNotEmpty() && !omitIfZero) {
                acc.add(String.format(pattern, param))
            }
            acc
        }
        .joinToString(separator = ", ", postfix = if (isTimeAjusted) " ago" else "")
}

val Long.daysInMillis: Long
    get() =  TimeUnit.MILLISECONDS.toDays(this)
val Long.hoursInMillis: Long
    get() = TimeUnit.MILLISECONDS.toHours(this)
val Long.hoursInDays: Long
    get() = TimeUnit.DAYS.toHours(this)
val Long.minutesInMillis: Long
    get() = TimeUnit.MILLISECONDS.toMinutes(this)
val Long.minutesInHours: Long
    get() = TimeUnit.HOURS.toMinutes(this)
val Long.secondsInMillis: Long
    get() = TimeUnit.MILLISECONDS.toSeconds(this)
val Long.secondsInMinutes: Long
    get() = TimeUnit.MINUTES.toSeconds(this)
val Long.millisInSeconds: Long
    get() = TimeUnit.SECONDS.toMillis(this)
