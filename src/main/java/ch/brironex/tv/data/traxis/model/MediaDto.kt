/*
 * Models a media item or broadcast event from a Media object and derives its schedule state,
 * progress, recording facts and episode-label choice from the stored fields. The time-based
 * properties read the clock through TimeUtils on each access, so their results change while the
 * data stays the same. The requireNotNull accessors throw IllegalArgumentException when the value
 * is absent, so they pair with the matching has... checks. UNLOADED and MISSING_INFO are shared
 * placeholders keyed by special MediaId values.
 */
package ch.brironex.tv.data.traxis.model

import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.player.domain.MediaId
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.roundToLong
import org.joda.time.DateTime

/**
 * As a data class, equals, hashCode and copy cover every constructor field, and
 * timeBasedRecordingId is the only var, so changing it after construction also changes equality.
 */
data class MediaDto(
    val mediaId: MediaId,
    val name: String,
    val type: Int,
    val titleId: String? = null,
    val posterUrl: String? = null,
    val seriesCollectionId: String? = null,
    val episodeName: String? = null,
    val seriesName: String? = null,
    val episodeNumber: Int? = null,
    val seasonNumber: Int? = null,
    val seriesType: Int? = null,
    val genre: String? = null,
    val category: String? = null,
    val categoryId: String? = null,
    val synopsis: String? = null,
    /**
     * Duration in seconds
     */
    val duration: Int? = null,
    val year: Int? = null,
    val country: String? = null,
    val originalLanguages: List<String> = emptyList(),
    val dubbedLanguages: List<String> = emptyList(),
    val captionLanguages: List<String> = emptyList(),
    val studio: String? = null,
    val credits: CreditsDto? = null,
    val minimumAge: Int = 0,
    val startsAt: DateTime? = null,
    val endsAt: DateTime? = null,
    val content: Content? = null,
    val trailer: Content? = null,
    val feature: MediaDto? = null,
    val channel: Channel? = null,
    val isNetworkRecordingViewableOnCpe: Boolean = false,
    /**
     * Flags bitmask of the media.
     */
    val flags: Int = 0,
    val watched: Boolean = false,
    val isAdult: Boolean = false,
    var timeBasedRecordingId: String? = null,
    val recording: Recording? = null,
    val recordingState: RecordingState = RecordingState.NOT_RECORDED,
    val rating: Int = 0,
    val bookmark: Long = 0,
    val isSportsMatch: Boolean = false
) {

    /**
     * Constant order matters because toMediaDto maps the source state to this enum by ordinal.
     */
    enum class RecordingState {
        NOT_RECORDED, PLANNED, COMPLETED, FAILED, SERIES_PLANNED, SERIES_COMPLETED
    }

    /**
     * Ordered from the richest label to none, and chosen by mediaInfoAvailability.
     */
    enum class MediaInfoAvailability {
        SEASON_WITH_EPISODE_NUMBER_AND_NAME, SEASON_WITH_EPISODE_NUMBER, EPISODE_NUMBER_AND_NAME, EPISODE_NUMBER, EPISODE_NAME, UNAVAILABLE
    }

    val id: String get() = mediaId.id

    /**
     * Whether the user is currently entitled to view this media.
     */

    val isEntitled: Boolean
        get() = content != null && content.entitled && !content.trailer

    /**
     * Treats a null duration as 0 and rounds the seconds to the nearest minute, for example 90 s
     * gives 1.5 and then 2, and 5399 s gives 90.
     */
    val durationInMinutes: Int
        get() = ((duration ?: 0) / MINUTES_IN_HOUR).roundToLong().toInt()

    val minutesDifferenceStartToEnd: Long
        get() {
            val startTime: Long = startsAt?.millis ?: 0L
            val endTime: Long = endsAt?.millis ?: 0L
            // Both instants must be present and have positive millis, or the result is 0;
            // TimeUnit.convert truncates, so 10:00 to 11:29:30 gives 89.
            return if (startTime > 0L && endTime > 0L) TimeUnit.MINUTES.convert(endTime - startTime, TimeUnit.MILLISECONDS) else 0L
        }

    val imi: String
        get() {
            val imiIndex: Int = mediaId.id.indexOf("imi:")
            // Returns the id from the first "imi:" onward, prefix included, so "crid:x/imi:abc"
            // gives "imi:abc".
            return mediaId.id.substring(imiIndex)
        }

    val isPrevious: Boolean
        get() = endsAt != null && TimeUtils.isBeforeNow(endsAt)

    /**
     * Both ends are inclusive, so an event whose start is exactly now already counts as current.
     */
    val isNow: Boolean
        get() = endsAt != null && startsAt != null && !TimeUtils.isAfterNow(startsAt) && !TimeUtils.isBeforeNow(endsAt)

    private val isTransmissionBreakEvent: Boolean
        get() = name == "Sendepause"

    val isTransmissionBreakEventStartedInPast: Boolean
        get() = isTransmissionBreakEvent && startsAt?.isBeforeNow == true

    val isFuture: Boolean
        get() {
            // A break event counts as future whatever its start time.
            if (isTransmissionBreakEvent) return true

            if (startsAt != null && TimeUtils.isAfterNow(startsAt)) return true

            return false
        }

    val progress: Int
        get() {
            if (endsAt == null || startsAt == null) return 0
            if (TimeUtils.isBeforeNow(endsAt)) return PROGRESS_MAX_VALUE
            if (TimeUtils.isAfterNow(startsAt)) return 0
            val totalTimeInMilliseconds: Long = endsAt.millis - startsAt.millis
            val timeInSecondsTillNow: Int = elapsed
            // Divides elapsed milliseconds by the total milliseconds and rounds up, so a 10:00 to
            // 11:00 event at 10:20 gives 1,200,000 / 3,600,000 × 100 = 33.3, which becomes 34.
            val currentTime = ceil(timeInSecondsTillNow / totalTimeInMilliseconds.toFloat() * 100).toInt()
            return currentTime
        }

    /**
     * Milliseconds since start, or 0 if either bound is missing or the event has ended; progress
     * handles the ended case before it reads this value.
     */
    private val elapsed: Int
        get() {
            if (endsAt == null || startsAt == null) return 0
            if (TimeUtils.isBeforeNow(endsAt)) return 0
            return (TimeUtils.currentTimeMillis() - startsAt.millis).toInt()
        }

    val isRecording: Boolean
        get() = recording?.id != null

    val hasChannelID: Boolean
        get() = channel?.id != null

    val hasStartEnd: Boolean
        get() = startsAt != null && endsAt != null

    /**
     * Throws IllegalArgumentException when channel or its id is null; eventStart, eventEnd and
     * recordingID behave the same way for their values.
     */
    val channelID: String
        get() = requireNotNull(channel?.id)

    val eventStart: DateTime
        get() = requireNotNull(startsAt)

    val eventEnd: DateTime
        get() = requireNotNull(endsAt)

    val recordingID: String
        get() = requireNotNull(recording?.id)

    fun hasEPG(): Boolean {
        // An id that starts with either placeholder prefix means no guide data exists for this
        // item.
        return !(mediaId.id.startsWith(NO_EPG_ID) || mediaId.id.startsWith(NO_SHOW_ID))
    }

    fun mediaInfoAvailability(): MediaInfoAvailability {
        // A null season or episode counts as 0, so only positive numbers select a numbered label.
        val season = seasonNumber ?: 0
        val episode = episodeNumber ?: 0
        val hasEpisodeName = !episodeName.isNullOrBlank()

        return if (season > 0 && episode > 0) {
            if (!episodeName.isNullOrEmpty()) {
                MediaInfoAvailability.SEASON_WITH_EPISODE_NUMBER_AND_NAME
            } else {
                MediaInfoAvailability.SEASON_WITH_EPISODE_NUMBER
            }
        } else {
            if (episode > 0) {
                if (hasEpisodeName) {
                    MediaInfoAvailability.EPISODE_NUMBER_AND_NAME
                } else {
                    MediaInfoAvailability.EPISODE_NUMBER
                }
            } else {
                // For example, season 0 and episode 0 with the name "Pilot" gives EPISODE_NAME,
                // while a blank name gives UNAVAILABLE.
                if (episode == 0 && hasEpisodeName) MediaInfoAvailability.EPISODE_NAME else MediaInfoAvailability.UNAVAILABLE
            }
        }
    }

    fun hasFullRecordingInfo(): Boolean = recording?.contentId != null

    /**
     * Returns a new instance and leaves this one unchanged.
     */
    fun withChannel(channel: Channel): MediaDto = copy(channel = channel)

    companion object {

        val UNLOADED = MediaDto(
            mediaId = MediaId.Unloaded, name = "", type = 0,
            flags = 4
        )

        val MISSING_INFO = MediaDto(
            mediaId = MediaId.Missing, name = "", type = 0, flags = -1
        )
        const val NO_EPG_ID = "crid:~~2F~~2Fseachange.com~~2FNoEPG"
        const val NO_SHOW_ID = "crid:~~2F~~2Fseachange.com~~2FNoShow"
        private const val PROGRESS_MAX_VALUE = 100
        private const val MINUTES_IN_HOUR = 60f
    }
}

fun Media.getMediaId(): MediaId? {
    // A null or blank id gives null rather than a MediaId.
    return id.takeUnless { it.isNullOrBlank() }?.let(::MediaId)
}

/**
 * Returns null when the name is missing or the id is blank. Null title, poster, collection,
 * episode and series strings become "", and the nested feature is converted recursively.
 */
fun Media.toMediaDto(): MediaDto? {
    val displayName = name ?: return null
    val mediaId = getMediaId() ?: return null
    // Assumes the source enum has the same constant order; an ordinal past the end of
    // MediaDto.RecordingState would throw.
    val state = MediaDto.RecordingState.values()[recordingState.ordinal]
    return MediaDto(
        mediaId,
        displayName,
        type,
        titleId ?: "",
        posterUrl ?: "",
        seriesCollectionId ?: "",
        episodeName ?: "",
        seriesName ?: "",
        episodeNumber,
        seasonNumber,
        seriesType,
        genre,
        category,
        categoryId,
        synopsis,
        duration,
        year,
        country,
        originalLanguages.toList(),
        dubbedLanguages.toList(),
        captionLanguages.toList(),
        studio,
        credits.toCreditsDto(),
        minimumAge,
        startsAt,
        endsAt,
        content,
        trailer,
        feature?.toMediaDto(),
        channel,
        isNetworkRecordingViewableOnCpe,
        flags,
        watched,
        isAdult,
        timeBasedRecordingId,
        recording,
        state,
        rating,
        bookmark,
        isSportsMatch
    )
}

/**
 * A null Credits or null lists give empty lists, and the present lists are converted with toList.
 */
private fun Credits?.toCreditsDto(): CreditsDto {
    return CreditsDto(
        this?.directors?.toList() ?: listOf(),
        this?.actors?.toList() ?: listOf()
    )
}
