/*
 * Turns a MediaDto into the title, description and recording indicator that the player shows. The
 * title falls back to a missing-EPG string when hasEPG() is false. The description picks one
 * string template from the media's info availability and always ends with the start and end times.
 * The recording state maps to a pair of string and drawable resource ids.
 */
package ch.brironex.tv.player

import android.content.Context
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.traxis.model.MediaDto.MediaInfoAvailability.EPISODE_NAME
import ch.brironex.tv.data.traxis.model.MediaDto.MediaInfoAvailability.EPISODE_NUMBER
import ch.brironex.tv.data.traxis.model.MediaDto.MediaInfoAvailability.EPISODE_NUMBER_AND_NAME
import ch.brironex.tv.data.traxis.model.MediaDto.MediaInfoAvailability.SEASON_WITH_EPISODE_NUMBER
import ch.brironex.tv.data.traxis.model.MediaDto.MediaInfoAvailability.SEASON_WITH_EPISODE_NUMBER_AND_NAME
import ch.brironex.tv.data.traxis.model.MediaDto.MediaInfoAvailability.UNAVAILABLE
import ch.brironex.tv.domain.interactor.recordings.model.RecordingsIndicatorHelper
import ch.brironex.tv.domain.interactor.recordings.model.RecordingsIndicatorHelper.RecordingState
import ch.brironex.tv.presentation.R

class MediaDetailsFormatter {
    /**
     * The name is used only when EPG data exists, and a null name becomes an empty string.
     */
    fun format(context: Context, media: MediaDto): MediaFormatted = MediaFormatted(
        if (media.hasEPG()) media.name ?: "" else context.getString(R.string.livetv_missing_epg),
        generateDescriptionOfMedia(context, media),
        getRecordingStatus(media),
    )

    private fun generateDescriptionOfMedia(context: Context, media: MediaDto): String {
        // Times are formatted as 24-hour "HH:mm". A missing start or end passes null into the
        // template.
        val startTime = media.startsAt?.toString("HH:mm")
        val endsTime = media.endsAt?.toString("HH:mm")
        // This when is exhaustive over the availability values, so a new value must get its own
        // template branch here.
        return when (media.mediaInfoAvailability()) {
            SEASON_WITH_EPISODE_NUMBER_AND_NAME -> context.getString(
                R.string.info_season_episode_title,
                media.seasonNumber,
                media.episodeNumber,
                media.episodeName,
                startTime,
                endsTime,
            )
            SEASON_WITH_EPISODE_NUMBER -> context.getString(
                R.string.info_season_episode,
                media.seasonNumber,
                media.episodeNumber,
                startTime,
                endsTime,
            )
            EPISODE_NUMBER_AND_NAME -> context.getString(
                R.string.info_episode_title,
                media.episodeNumber,
                media.episodeName,
                startTime,
                endsTime,
            )
            EPISODE_NUMBER -> context.getString(
                R.string.info_episode,
                media.episodeNumber,
                startTime,
                endsTime,
            )
            EPISODE_NAME -> context.getString(
                R.string.info_title,
                media.episodeName,
                startTime,
                endsTime,
            )
            // With no season or episode info, only the air-time range is shown.
            UNAVAILABLE -> context.getString(R.string.air_time, startTime, endsTime)
        }
    }

    /**
     * The result is a pair of string resource id and drawable resource id. Both are null when
     * nothing is recorded.
     */
    private fun getRecordingStatus(media: MediaDto) =
        when (RecordingsIndicatorHelper.getRecordingState(media.recording)) {
            RecordingState.NOT_RECORDED -> null to null
            RecordingState.FAILED -> R.string.recording_failed to R.drawable.ic_rec_failed
            RecordingState.SERIES_PLANNED -> R.string.recording_planned_series to R.drawable.ic_rec_series
            // Completed series and completed single recordings share the same text but use
            // different icons.
            RecordingState.SERIES_COMPLETED -> R.string.recording_completed to R.drawable.ic_rec_series_episode_successful
            RecordingState.SINGLE_PLANNED -> R.string.recording_planned to R.drawable.ic_rec
            RecordingState.SINGLE_COMPLETED -> R.string.recording_completed to R.drawable.ic_rec_successful
        }

    companion object {
        /**
         * Shared instance used by the MediaDto.formatted extension.
         */
        val INSTANCE = MediaDetailsFormatter()
    }
}
