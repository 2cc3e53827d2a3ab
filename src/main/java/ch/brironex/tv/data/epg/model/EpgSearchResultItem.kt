/*
 * Holds one EPG search hit with its channel, titles, kind, air window and optional poster, and
 * turns a moment into a whole-number percentage of that window.
 */
package ch.brironex.tv.data.epg.model

import org.joda.time.DateTime

data class EpgSearchResultItem(
    val itemId: String,
    val channelId: String,
    val channelName: String,
    val channelLogoUrl: String,
    val title: String,
    val secondaryTitle: String,
    val type: EpgSearchResultType,
    val starts: DateTime,
    val ends: DateTime,
    val posterUrl: String? = null,
) {
    /**
     * Example: starts 10:00, ends 11:00, now 10:15 gives 25. A moment before starts, or a window
     * whose starts is not before ends, gives 0.
     */
    fun getProgressForTime(now: DateTime): Int {
        return if (starts.isBefore(ends) && now >= starts) {
            if (now <= ends) {
                ((PERCENTAGE_MULTIPLIER * (now.millis - starts.millis)).toFloat() / (ends.millis - starts.millis)).toInt()
            } else {
                // Already ended: fully progressed
                PERCENTAGE_MULTIPLIER
            }
        } else {
            0
        }
    }

    companion object {
        private const val PERCENTAGE_MULTIPLIER = 100
    }
}
