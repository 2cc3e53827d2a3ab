/*
 * Models one recording entry, either a single recording or a series parent that holds child
 * recordings and event media, as a mutable set of fields that are filled in after construction.
 * Predicates sort the numeric state code into groups, and getProgress compares the recording's
 * time window with the current clock. The two mapping methods turn the entry into a domain
 * SingleRecording or SeriesRecording, and the series mapping builds its title through
 * assignATitle. Equality and hashing look only at id.
 */
package ch.brironex.tv.data.traxis.model

import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.interactor.recordings.SeriesRecording
import ch.brironex.tv.domain.interactor.recordings.SingleRecording
import com.google.common.base.Equivalence
import com.google.common.base.Strings
import kotlin.math.ceil
import org.joda.time.DateTime

/**
 * Only id is a constructor parameter, so the generated copy() carries over only id. Every body
 * property returns to its default in the copy.
 */
data class Recording(
    val id: String?
) {
    var isOurRecording: Boolean = false
    var parentId: String? = null
    var state: Int = 0
    var isPrivate: Boolean = false
    var weekdays: IntArray = intArrayOf()
    /**
     * Passed on unchanged as durationInSeconds in toSingleRecording.
     */
    var duration: Int = 0
    var startTime: DateTime? = null
    var endTime: DateTime? = null
    var startDate: DateTime? = null
    var endDate: DateTime? = null
    var interval: String? = null
    var type: Int = TYPE_UNKNOWN
    var seriesId: String? = null
    var seriesName: String? = null
    var seasonNumber: Int = 0
    var episodeNumber: Int = 0
    var episodeName: String? = null
    var profileId: String? = null
    var profileName: String? = null
    var contentId: String? = null
    var eventId: String? = null
    var name: String? = null
    var posterUrl: String? = null
    var categoryId: String? = null
    var channel: Channel? = null
    var isChildRecording: Boolean = false
    var numberOfChildRecordings: Int = 0
    var hasCompletedChildRecordings: Boolean = false
    var viewState: Int = 0
    var bookmark: Int = 0
    private var actualStartTime: DateTime? = null
    private var actualEndTime: DateTime? = null
    var availableUntil: DateTime? = null
    var availabilityStart: DateTime? = null
    var availabilityEnd: DateTime? = null
    var guardTimeStartMs: Int = 0
    var guardTimeEndMs: Int = 0
    var titleId: String? = null
    var ownerNickname: String? = null
    var creationDate: DateTime? = null
    /**
     * toSeriesRecording reads the first child for its category and channel fallbacks. The child
     * count it reports comes from numberOfChildRecordings, not from the size of this list.
     */
    val childRecordings: MutableList<Recording> = mutableListOf()
    val events: MutableList<Media> = mutableListOf()

    /**
     * True for state codes 4 and 5 (scheduled) and 2 and 6 (recording).
     */
    fun isPlanned(): Boolean = isScheduled() || isRecording()

    private fun isScheduled(): Boolean =
        state == STATE_SCHEDULED || state == STATE_NOT_YET_RECORDING

    fun isRecording(): Boolean =
        state == STATE_RECORDING || state == STATE_PARTIALLY_RECORDING

    fun isFailed(): Boolean = state == STATE_FAILED

    fun isCompleted(): Boolean = state == STATE_COMPLETE

    fun isCompletedOrRecording(): Boolean = isCompleted() || isRecording()

    /**
     * Returns a whole percentage of elapsed time, or 0 when either bound is missing or TimeUtils
     * reports the window as not yet started or already over.
     */
    fun getProgress(): Int {
        // The actual times take precedence when set, and the scheduled times are the fallback.
        val startTime = this.actualStartTime ?: this.startTime
        val endTime = this.actualEndTime ?: this.endTime
        if (startTime == null || endTime == null || TimeUtils.isAfterNow(startTime) || TimeUtils.isBeforeNow(endTime)) {
            return 0
        }
        val current: Long = TimeUtils.currentTimeMillis() - startTime.millis
        val duration: Long = endTime.millis - startTime.millis
        // Float division followed by ceil rounds any partial percent up. For a 10:00 to 11:00
        // window at 10:20, 1,200,000 / 3,600,000 × 100 = 33.3, which becomes 34.
        return ceil(((current.toFloat() / duration) * PERCENTAGE_MULTIPLIER).toDouble()).toInt()
    }

    /**
     * A recording with no profileId matches every profile, including a null argument.
     */
    fun belongsTo(profileId: String?): Boolean = this.profileId == null || this.profileId == profileId

    /**
     * A recording whose id is null equals nothing, not even itself. Two recordings with the same
     * non-null id are equal whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean =
        other is Recording && id != null && id == other.id

    /**
     * A null id hashes like an empty string, which keeps the hash consistent with equals for
     * non-null ids.
     */
    override fun hashCode(): Int = Strings.nullToEmpty(id).hashCode()

    /**
     * Child recordings and events print through their own toString, so nested content appears in
     * full. weekdays uses contentToString so that its elements print instead of the array
     * reference.
     */
    override fun toString(): String = buildString {
        append("Recording{")
        append("id='").append(id).append('\'')
        append(", childRecordings=").append(childRecordings)
        append(", events=").append(events)
        append(", type=").append(type)
        append(", isChildRecording=").append(isChildRecording)
        append(", name='").append(name).append('\'')
        append(", episodeName='").append(episodeName).append('\'')
        append(", state=").append(state)
        append(", channel=").append(channel)
        append(", duration=").append(duration)
        append(", startTime=").append(startTime)
        append(", endTime=").append(endTime)
        append(", startDate=").append(startDate)
        append(", endDate=").append(endDate)
        append(", actualStartTime=").append(actualStartTime)
        append(", actualEndTime=").append(actualEndTime)
        append(", availabilityStart=").append(availabilityStart)
        append(", availabilityEnd=").append(availabilityEnd)
        append(", availableUntil=").append(availableUntil)
        append(", viewState=").append(viewState)
        append(", interval='").append(interval).append('\'')
        append(", seriesName='").append(seriesName).append('\'')
        append(", seasonNumber=").append(seasonNumber)
        append(", episodeNumber=").append(episodeNumber)
        append(", profileId='").append(profileId).append('\'')
        append(", profileName='").append(profileName).append('\'')
        append(", contentId='").append(contentId).append('\'')
        append(", eventId='").append(eventId).append('\'')
        append(", weekdays=").append(weekdays.contentToString())
        append(", isPrivate=").append(isPrivate)
        append(", bookmark=").append(bookmark)
        append(", titleId='").append(titleId).append('\'')
        append(", guardTimeStartMs=").append(guardTimeStartMs)
        append(", guardTimeEndMs=").append(guardTimeEndMs)
        append(", numberOfChildRecordings=").append(numberOfChildRecordings)
        append(", hasCompletedChildRecordings=").append(hasCompletedChildRecordings)
        append('}')
    }

    /**
     * Null id, name and channel fields become empty strings. Only the first event is mapped.
     * startDate and endDate are filled from startTime and endTime, not from the startDate and
     * endDate fields.
     */
    fun toSingleRecording(): SingleRecording = SingleRecording(
        parentId = parentId,
        id = id.orEmpty(),
        name = name.orEmpty(),
        state = state,
        profileId = profileId,
        type = type,
        categoryId = categoryId,
        eventId = eventId,
        event = events.firstOrNull()?.toMediaDto(),
        channelName = channel?.name.orEmpty(),
        channelId = channel?.id.orEmpty(),
        posterUrl = posterUrl,
        isPrivate = isPrivate,
        durationInSeconds = duration,
        startDate = startTime,
        endDate = endTime,
        guardTimeStartMs = guardTimeStartMs,
        guardTimeEndMs = guardTimeEndMs,
        contentId = contentId,
        episodeName = episodeName,
        ownerNickname = ownerNickname,
        isOurRecording = isOurRecording,
        creationDate = creationDate,
    )

    /**
     * For category, the first child's value wins over the parent's own. For channel name, the
     * parent's channel wins and the first child is only the fallback. Child recordings without an
     * id are dropped from the id list.
     */
    fun toSeriesRecording(): SeriesRecording = SeriesRecording(
        id = id.orEmpty(),
        title = assignATitle(),
        posterUrl = posterUrl,
        categoryId = childRecordings.firstOrNull()?.categoryId ?: categoryId,
        channelName = channel?.name ?: childRecordings.firstOrNull()?.channel?.name,
        profileId = profileId,
        numberOfChildren = numberOfChildRecordings,
        childRecordings = childRecordings.mapNotNull { it.id },
        isPrivate = isPrivate,
        isPlanned = isPlanned(),
        ownerNickname = ownerNickname,
        isOurRecording = isOurRecording,
        creationDate = creationDate,
    )

    // Builds the display title from the series name, episode number and episode name
    private fun assignATitle(): String {
        // True when name is non-null and non-empty.
        val seriesWithoutName = !name.isNullOrEmpty()
        val hasEpisodeNumber = episodeNumber > 0
        val hasEpisodeTitle = !episodeName.isNullOrBlank()

        val episodeCodeVisual = if (hasEpisodeNumber) "E$episodeNumber" else null
        val episodeNumberVisual = if (hasEpisodeNumber) episodeNumber.toString() else null

        // Starts from the name plus an episode code. For name "News" and episode 3, this gives
        // "News E3".
        var result = if (seriesWithoutName) {
            listOfNotNull(name, episodeCodeVisual).joinToString(" ")
        } else {
            null
        }
        // An episode title replaces the name-based result. Number 3 with title "Pilot" gives
        // "Episode 3: Pilot", and a title alone yields just the title.
        if (hasEpisodeTitle && hasEpisodeNumber) {
            result = "Episode $episodeNumberVisual: $episodeName"
        } else if (hasEpisodeTitle) {
            result = episodeName
        } else if (hasEpisodeNumber) {
            // With only a number, an existing name-based result is kept. Without a name, the
            // result falls back to "E3".
            result = result ?: episodeCodeVisual
        }

        // No name, number or title yields an empty string.
        return result ?: ""
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class RecordingState

    @Retention(AnnotationRetention.SOURCE)
    annotation class RecordingType

    companion object {
        const val TYPE_UNKNOWN = 0
        const val TYPE_EVENT = 1
        const val TYPE_SERIES = 2
        const val TYPE_TIME_BASED = 3
        const val TYPE_RECURRING = 4

        /**
         * The codes are not in lifecycle order (scheduled is 4, not-yet-recording is 5), so the
         * predicates compare against named constants rather than numeric ranges.
         */
        const val STATE_UNKNOWN = 0
        const val STATE_EVENT_GONE = 1
        const val STATE_RECORDING = 2
        const val STATE_COMPLETE = 3
        const val STATE_NOT_YET_RECORDING = 5
        const val STATE_SCHEDULED = 4
        const val STATE_PARTIALLY_RECORDING = 6
        const val STATE_DELETED = 9
        const val STATE_IN_PROGRESS = -1
        const val STATE_FAILED = 7
        const val STATE_PARTIAL = 8

        const val VIEW_STATE_UNVIEWED = 0
        const val VIEW_STATE_VIEWED = 1
        const val VIEW_STATE_PARTIAL = 2

        const val TIME_BASED_RECORDING_TYPE_NONE = 0
        const val TIME_BASED_RECORDING_TYPE_WHOLE = 1
        const val TIME_BASED_RECORDING_TYPE_EVENT = 2

        private const val PERCENTAGE_MULTIPLIER = 100

        /**
         * A single shared instance whose fixed id makes it equal to any Recording carrying the
         * same id. Its mutable fields are shared by every user of this constant.
         */
        val PROMISE_OF_MORE = Recording("PromiseOfMore")

        /**
         * Two recordings count as equivalent when they agree on both isRecording and isFailed,
         * whatever their ids. States 2 and 6 are equivalent, while states 2 and 3 are not.
         */
        val equivalence = object : Equivalence<Recording>() {
            override fun doEquivalent(a: Recording, b: Recording): Boolean {
                return a.isRecording() == b.isRecording() && a.isFailed() == b.isFailed()
            }

            override fun doHash(t: Recording): Int = t.hashCode()
        }
    }
}
