/*
 * Describes one scheduled broadcast on a channel, with its duration derived from the start and end
 * dates.
 */
package ch.brironex.tv.player.domain

import org.joda.time.DateTime
import org.joda.time.Duration

data class TvEvent(
    val mediaId: MediaId? = null,
    val channelId: String,
    val startDate: DateTime,
    val endDate: DateTime,
    val title: String?,
    val subtitle: String? = null,
    val genre: Genre? = null,
    val isRecorded: Boolean = false,
    val seriesRecordingId: String? = null
) {

    companion object {
        const val LONG_EVENT_MINIMUM_DURATION_HOURS = 5
    }

    val duration: Duration
        get() = Duration(startDate, endDate)

    /**
     * Compares whole hours strictly, so a 5h59m event counts as 5 hours and is not long, while a
     * 6-hour event is.
     */
    fun isLongEvent(): Boolean = duration.standardHours > LONG_EVENT_MINIMUM_DURATION_HOURS

    fun isRecordSeriesPossible(): Boolean = seriesRecordingId != null
}
