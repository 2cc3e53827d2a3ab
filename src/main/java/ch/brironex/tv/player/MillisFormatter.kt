/*
 * Formats a millisecond count as a colon-separated clock string. format splits the value into
 * hours, remaining minutes and remaining seconds. Each part becomes a triple of format pattern,
 * value and a flag that forces it to appear. foldPositionFormatter then keeps the parts that
 * should show and joins them with ":". Negative input recurses on the absolute value and adds "-"
 * in front. Only the hour part can be dropped: it is left out when it is zero and not forced.
 */
package ch.brironex.tv.player

import java.util.concurrent.TimeUnit
import kotlin.math.abs

class MillisFormatter {
    /**
     * Formats [millis] as human readable time.
     *
     * Examples:
     *
     * - `-1*Duration.hours(2).millis == "-2:00:00"`
     * - `Duration.hours(2).millis == "2:00:00"`
     * - `Duration.hours(1).millis == "1:00:00"`
     * - `Duration.minutes(21).millis == "21:00"`
     * - `Duration.seconds(21).millis == "0:21"`
     * - `Duration.millis(1).millis == "0:00"`
     *
     * Zero durations are formatted as `0:00`.
     */
    fun format(millis: Long, forceDoubleDigits: Boolean = false): String =
        if (millis < 0) {
            "-" + format(-1 * millis)
        } else {
            // Zero skips the split entirely, giving "00:00:00" when forced and "0:00" otherwise.
            if (millis == 0L) {
                if (forceDoubleDigits) "00:00:00" else "0:00"
            } else {
                // millis is already positive in this branch, so abs returns it unchanged.
                val absMillis: Long = abs(millis)
                val hoursForFormatting = getMillisToHours(absMillis)
                // Minutes are padded to two digits whenever an hour part exists. For example,
                // 3,723,000 ms gives hours 1 with "%01d", minutes 2 with "%02d" and seconds 3,
                // which yields "1:02:03".
                val positionFormatters = listOf(
                    getHourPositionFormatter(absMillis, forceDoubleDigits),
                    getMinutesPositionFormatter(
                        absMillis,
                        forceDoubleDigits || hoursForFormatting > 0,
                    ),
                    getSecondsPositionFormatter(absMillis),
                )
                foldPositionFormatter(positionFormatters).joinToString(separator = ":")
            }
        }

    private fun getHourPositionFormatter(
        millis: Long,
        forceDoubleDigits: Boolean,
    ): Triple<String, Long, Boolean> = Triple(
        if (forceDoubleDigits) "%02d" else "%01d",
        getMillisToHours(millis),
        forceDoubleDigits,
    )

    /**
     * The include flag is always true, so minutes always appear, even as "0". For example, 21,000
     * ms gives "0:21".
     */
    private fun getMinutesPositionFormatter(
        millis: Long,
        forceDoubleDigits: Boolean,
    ): Triple<String, Long, Boolean> = Triple(
        if (forceDoubleDigits) "%02d" else "%01d",
        getRemainingMinutes(millis),
        true,
    )

    private fun getSecondsPositionFormatter(
        millis: Long,
    ): Triple<String, Long, Boolean> = Triple(
        "%02d",
        getRemainingSeconds(millis),
        true,
    )

    private fun getMillisToHours(millis: Long): Long = TimeUnit.MILLISECONDS.toHours(millis)

    private fun getMillisToMinutes(millis: Long): Long = TimeUnit.MILLISECONDS.toMinutes(millis)

    private fun getMillisToSeconds(millis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(millis)

    private fun getHoursToMinutes(hours: Long): Long = TimeUnit.HOURS.toMinutes(hours)

    private fun getMinutesToSeconds(minutes: Long): Long = TimeUnit.MINUTES.toSeconds(minutes)

    /**
     * Total minutes minus whole hours. For example, 3,723,000 ms gives 62 − 60 = 2.
     */
    private fun getRemainingMinutes(millis: Long): Long =
        getMillisToMinutes(millis) - getHoursToMinutes(
            getMillisToHours(millis),
        )

    /**
     * Total seconds minus whole minutes. For example, 3,723,000 ms gives 3723 − 3720 = 3.
     */
    private fun getRemainingSeconds(millis: Long): Long =
        getMillisToSeconds(millis) - getMinutesToSeconds(
            getMillisToMinutes(millis),
        )

    private fun foldPositionFormatter(positions: List<Triple<String, Long, Boolean>>) =
        positions.fold(mutableListOf<String>()) { acc, (positionFormat, positionValue, include) ->
            if (include or (positionValue > 0) or ((positionValue == 0L) and acc.isNotEmpty())) {
                acc.add(String.format(positionFormat, positionValue))
            }
            acc
        }

    companion object {
        val INSTANCE = MillisFormatter()
    }
}
