/*
 * Holds one sports broadcast: its time slot, channel, poster and audio languages. createFromMedia
 * copies a MediaDto's fields and reads the live and recorded markers from bit masks in
 * media.flags. equals, hashCode and compareTo all key on channel plus start time, so sorting
 * orders events by start time and then by channel id. getDuration and isNow need both start and
 * end times set.
 */
package ch.brironex.tv.data.traxis.model

import ch.brironex.tv.data.utils.MediaUtil
import org.joda.time.DateTime

open class MySportsEvent(
    id: String?, title: String?, titleId: String?, country: String?, year: Int?,
    startAt: DateTime?, endsAt: DateTime?, channel: Channel?, posterUrl: String?,
    synopsis: String?, category: String?, languages: List<String>?, isLive: Boolean,
    isRecorded: Boolean
) : Comparable<MySportsEvent> {

    fun getDuration(): Int {
        // Subtracts epoch millis and divides to whole seconds: a 90-minute event gives 5,400,000 /
        // 1000 = 5400. Throws if either time is null.
        return ((endsAt!!.millis - startAt!!.millis).toInt()) / MILLIS_IN_SEC
    }

    var id: String? = id
    open var title: String? = title
    var titleId: String? = titleId
    var country: String? = country
    var year: Int? = year
    var startAt: DateTime? = startAt
    var endsAt: DateTime? = endsAt
    var channel: Channel? = channel
    /**
     * Only spaces are encoded, so "a b.jpg" becomes "a%20b.jpg".
     */
    var posterUrl: String? = posterUrl?.replace(" ", "%20")
    var synopsis: String? = synopsis
    var category: String? = category

    /**
     * Copies the list so later changes to the caller's list do not reach this event.
     */
    private var mLanguages: ArrayList<String>? = languages?.let { ArrayList(it) }
    val languages: List<String>?
        get() = mLanguages

    val isLive: Boolean = isLive
    var isRecorded: Boolean = isRecorded

    var isMatchEvent: Boolean = false

    fun isNow(): Boolean {
        // True from the start instant itself up to, but not including, the end instant.
        return !startAt!!.isAfterNow && endsAt!!.isAfterNow
    }

    override fun equals(other: Any?): Boolean {
        if (other !is MySportsEvent) return false
        // Events lacking a channel or start time never compare equal.
        return channel != null && startAt != null && channel == other.channel && startAt == other.startAt
    }

    override fun hashCode(): Int {
        return 31 * (channel?.hashCode() ?: 0) + (startAt?.hashCode() ?: 0)
    }

    override fun compareTo(other: MySportsEvent): Int {
        return if (startAt!!.isEqual(other.startAt)) {
            // Equal start times fall back to channel id, so both channels must be non-null.
            channel!!.id.compareTo(other.channel!!.id)
        } else
            startAt!!.millis.compareTo(other.startAt!!.millis)
    }

    companion object {
        private const val MILLIS_IN_SEC = 1000

        /**
         * Each flag is true when its bit is set in media.flags.
         */
        fun createFromMedia(media: MediaDto): MySportsEvent {
            val myGameEvent = MySportsEvent(
                media.id,
                media.name,
                media.titleId,
                media.country,
                media.year,
                media.startsAt,
                media.endsAt,
                media.channel,
                media.posterUrl,
                media.synopsis,
                media.category,
                MediaUtil.getAudioDisplayLanguages(media),
                // live flag
                (media.flags and 0x1000) != 0,
                // recorded flag
                (media.flags and 0x100000) != 0
            )
            return myGameEvent
        }

    }
}
