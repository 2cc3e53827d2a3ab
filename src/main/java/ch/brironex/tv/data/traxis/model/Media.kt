/*
 * Models one schedulable or on-demand media item: the constructor sets type, id and name, and
 * every other field is a mutable property filled in afterwards. Derived getters compute times,
 * progress and episode-info categories from those fields, and all "now" comparisons go through
 * TimeUtils. The id may carry an ",imi:" part, which idWithoutImi and imi split apart. flags is a
 * bit set that hasFlag and setFlag read and write, and the companion supplies shared placeholder
 * instances and placeholder id prefixes.
 */
package ch.brironex.tv.data.traxis.model

import ch.brironex.tv.data.utils.TimeUtils
import com.google.common.base.MoreObjects
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import org.joda.time.DateTime

class Media(
    val type: Int,
    val id: String?,
    val name: String?
) {
    var timeBasedRecordingId: String? = null
    var trailer: Content? = null
    var feature: Media? = null
    var recording: Recording? = null
    var synopsis: String? = null
    var year: Int = 0
    var credits: Credits? = null
    var minimumAge: Int = 0
    var seasonNumber: Int = 0
    var episodeNumber: Int = 0
    var episodeName: String? = null
    var seriesName: String? = null
    var seriesCollectionId: String? = null
    var category: String? = null
    var categoryId: String? = null
    var genre: String? = null
    var studio: String? = null
    var titleId: String? = null
    var seriesType: Int = 0
    var isAdult: Boolean = false
    var isNetworkRecordingViewableOnCpe: Boolean = false
    var isSportsMatch: Boolean = false
    var country: String? = null
    /**
     * Reading any of these arrays before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var originalLanguages: Array<String>
    lateinit var dubbedLanguages: Array<String>
    lateinit var captionLanguages: Array<String>
    var recordingState: RecordingState = RecordingState.NOT_RECORDED
    var posterUrl: String? = null
    var startsAt: DateTime? = null
    var endsAt: DateTime? = null
    var flags: Int = 0
    var content: Content? = null
    var watched: Boolean = false
    var channel: Channel? = null
    var rating: Int = 0
    var bookmark: Long = 0

    constructor(type: Int, id: String?, name: String?, posterUrl: String?, flags: Int) : this(type, id, name) {
        this.posterUrl = posterUrl
        this.flags = flags
    }

    /**
     * substringBeforeLast returns the whole id when ",imi:" is absent; for example "a,imi:b" gives
     * "a".
     */
    val idWithoutImi get() = id?.substringBeforeLast(",imi:")

    /**
     * Keeps the "imi:" prefix, so "a,imi:b" gives "imi:b". The id must contain "imi:", because
     * indexOf returns -1 otherwise and substring(-1) throws.
     */
    val imi get() = id?.run { substring(indexOf("imi:")) }

    val minutesDifferenceStartToEnd: Long
        get() {
            // A missing start or end becomes 0, which makes the whole result 0.
            val eventStartMillis = startsAt?.millis ?: 0
            val eventEndMillis = endsAt?.millis ?: 0

            return if (eventStartMillis > 0 && eventEndMillis > 0) {
                val durationMillis = eventEndMillis - eventStartMillis
                // convert truncates, so a span of 90 seconds gives 1 minute.
                TimeUnit.MINUTES.convert(durationMillis, TimeUnit.MILLISECONDS)
            } else {
                0
            }
        }

    enum class RecordingState {
        NOT_RECORDED, PLANNED, COMPLETED, FAILED, SERIES_PLANNED, SERIES_COMPLETED
    }

    var duration: Int = 0

    /**
     * MINUTES_IN_HOUR is a float, so the division keeps fractions before rounding: a duration of
     * 90 gives 1.5, which rounds to 2.
     */
    val durationInMinutes: Int
        get() = (duration / MINUTES_IN_HOUR).roundToLong().toInt()

    /***
     * Returns the progress value as Int for customizations such as displaying progress bars.
     * @return Int the progress as an Int from 0 to 100,
     */
    val progress: Int
        get() = endsAt?.let { eventEnd ->
            startsAt?.let { eventStart ->
                when {
                    // Ended events report 100 and events that have not started report 0. Otherwise
                    // the result is the ceiling of elapsed over the full span: a 10:00 to 11:00
                    // event at 10:15 gives 25.
                    TimeUtils.isBeforeNow(eventEnd) -> PROGRESS_MAX_VALUE
                    TimeUtils.isAfterNow(eventStart) -> 0
                    else -> {
                        val progressFloat = elapsed / (eventEnd.millis - eventStart.millis).toFloat() * PROGRESS_MAX_VALUE
                        Math.ceil(progressFloat.toDouble()).toInt()
                    }
                }
            }
        } ?: 0

    /**
     * Milliseconds since the start held as an Int. It is 0 once the end has passed, and 0 when
     * either time is missing.
     */
    private val elapsed: Int
        get() = endsAt?.let { eventEnd ->
            startsAt?.let { eventStart ->
                if (TimeUtils.isBeforeNow(eventEnd)) {
                    0
                } else {
                    val currentTime = TimeUtils.currentTimeMillis()
                    (currentTime - eventStart.millis).toInt()
                }
            }
        } ?: 0

    /**
     * startsAt must be set or this throws. After the event ends, elapsed is 0, so this returns the
     * start time.
     */
    val currentPosition: DateTime
        get() = startsAt!!.plusMillis(elapsed)

    val hasChannelID: Boolean
        get() = channel?.id != null

    val hasStartEnd: Boolean
        get() = startsAt != null && endsAt != null

    /**
     * You should make sure that [hasChannelID] returns true before accessing this property.
     */
    val channelID: String
        get() = requireNotNull(channel?.id)

    /**
     * requireNotNull throws IllegalArgumentException when the value is null; check hasStartEnd or
     * isRecording first.
     */
    val eventStart: DateTime
        get() = requireNotNull(startsAt)

    val eventEnd: DateTime
        get() = requireNotNull(endsAt)

    val recordingID: String
        get() = requireNotNull(recording?.id)

    /**
     * Checks whether the asset's content is entitled or not.
     */
    fun isEntitled(): Boolean {
        // A null content, or content marked as a trailer, counts as not entitled.
        return content != null && content!!.entitled && !content!!.trailer
    }

    fun isPrevious(): Boolean {
        if (endsAt != null) {
            val eventEnd = endsAt!!
            return TimeUtils.isBeforeNow(eventEnd)
        }
        return false
    }

    /**
     * Both boundaries count as now, and a missing start or end gives false.
     */
    fun isNow(): Boolean = endsAt?.let { eventEnd ->
        startsAt?.let { eventStart ->
            !TimeUtils.isAfterNow(eventStart) && !TimeUtils.isBeforeNow(eventEnd)
        }
    } ?: false

    private fun isTransmissionBreakEvent(): Boolean {
        // An exact, case-sensitive match on the name.
        return name == "Sendepause"
    }

    fun isTransmissionBreakEventStartedInPast(): Boolean {
        return isTransmissionBreakEvent() && startsAt?.isBeforeNow ?: false
    }

    fun isFuture(): Boolean {
        return when {
            // This check runs before the start time is read, so such events count as future even
            // after they have begun.
            isTransmissionBreakEvent() -> true
            startsAt != null -> {
                val eventStart = startsAt!!
                TimeUtils.isAfterNow(eventStart)
            }

            else -> false
        }
    }

    /**
     * Requires a name and a series collection id, plus a season or an episode number above zero.
     */
    fun isEpisode(): Boolean {
        return !episodeName.isNullOrEmpty()
                && !seriesCollectionId.isNullOrEmpty()
                && (episodeNumber > 0 || seasonNumber > 0)
    }

    fun isRecording(): Boolean {
        return recording?.id != null
    }

    /**
     * A null or empty id, or one starting with either placeholder prefix, means no EPG data.
     */
    fun hasEPG(): Boolean {
        return !id.isNullOrEmpty() &&
                !(id!!.startsWith(NO_EPG_ID) || id!!.startsWith(NO_SHOW_ID))
    }

    fun hasFlag(flag: Int): Boolean {
        // True only if every bit of flag is set; for example flags 5 with flag 4 is true, with
        // flag 6 is false, and flag 0 is always true.
        return flag and flags == flag
    }

    fun setFlag(flag: Int, willSet: Boolean) {
        flags = when (willSet) {
            true -> flags or flag
            // Clears only the bits in flag and leaves the others unchanged.
            false -> flags and flag.inv()
        }
    }

    override fun toString(): String {
        return MoreObjects.toStringHelper(this)
            .add("id", id)
            .add("name", name)
            .add("flags", flags)
            .add("time", startsAt)
            .add("episode", episodeNumber)
            .toString()
    }

    fun mediaInfoAvailability(): MediaInfoAvailability {
        // The first matching branch wins. For example, season 2, episode 0 and name "X" skips the
        // season branches and yields EPISODE_NAME.
        return when {
            seasonNumber > 0 && episodeNumber > 0 && !episodeName.isNullOrEmpty() -> {
                MediaInfoAvailability.SEASON_WITH_EPISODE_NUMBER_AND_NAME
            }

            seasonNumber > 0 && episodeNumber > 0 && episodeName.isNullOrEmpty() -> {
                MediaInfoAvailability.SEASON_WITH_EPISODE_NUMBER
            }

            episodeNumber > 0 && !episodeName.isNullOrBlank() -> {
                MediaInfoAvailability.EPISODE_NUMBER_AND_NAME
            }

            episodeNumber > 0 && episodeName.isNullOrBlank() -> {
                MediaInfoAvailability.EPISODE_NUMBER
            }

            episodeNumber == 0 && !episodeName.isNullOrBlank() -> {
                MediaInfoAvailability.EPISODE_NAME
            }
            // Missing info
            else -> MediaInfoAvailability.UNAVAILABLE
        }
    }

    fun hasFullRecordingInfo(): Boolean = recording?.contentId != null


    companion object {
        val UNLOADED: Media = Media(0, null, null, null, 4)
        /**
         * A flags value of -1 sets every bit, so hasFlag returns true for any flag on this
         * instance.
         */
        val MISSING_INFO: Media = Media(0, null, null, null, -1)

        const val NO_EPG_ID = "crid:~~2F~~2Fseachange.com~~2FNoEPG"
        const val NO_SHOW_ID = "crid:~~2F~~2Fseachange.com~~2FNoShow"

        private const val PROGRESS_MAX_VALUE = 100
        /**
         * A float, so durationInMinutes divides in floating point before rounding.
         */
        private const val MINUTES_IN_HOUR = 60.0f
    }

    enum class MediaInfoAvailability {
        SEASON_WITH_EPISODE_NUMBER_AND_NAME,
        SEASON_WITH_EPISODE_NUMBER,
        EPISODE_NUMBER_AND_NAME,
        EPISODE_NUMBER,
        EPISODE_NAME,
        UNAVAILABLE
    }
}
