package ch.brironex.tv.features.livetv.model

import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.interactor.recordings.model.RecordingsIndicatorHelper
import kotlin.math.ceil

/**
 * Fills only the channel fields. The program fields stay at their ProgramItem defaults until
 * updateData supplies a program.
 */
fun Channel.toProgram(): ProgramItem {
    return ProgramItem(
        channelInfo = ChannelInfo(
            this,
            this.id,
            this.name.orEmpty(),
            this.posterUrl.orEmpty()
        )
    )
}

fun ProgramItem.updateData(
    mediaFromNow: MediaDto,
    recordingStatus: RecordingsIndicatorHelper.RecordingState
): ProgramItem {

    // MISSING_INFO is a sentinel compared by equality. On a match the previous mediaInfo is kept
    // and only the status changes.
    return if (mediaFromNow == MediaDto.MISSING_INFO) {
        this@updateData.copy(
            status = DataStatus.MISSING
        )
    } else {
        this@updateData.copy(
            mediaInfo = MediaInfo(
                id = mediaFromNow.id,
                mediaDto = mediaFromNow,
                eventName = mediaFromNow.name.orEmpty(),
                hasEPG = mediaFromNow.hasEPG(),
                mediaEntitling = mediaFromNow.mediaInfoAvailability()
                    .associate(
                        mediaFromNow.seasonNumber ?: 0,
                        mediaFromNow.episodeNumber ?: 0,
                        mediaFromNow.episodeName.orEmpty()
                    ),
                isFuture = mediaFromNow.isFuture,
                secondsToBeginning = ceil(
                    ((mediaFromNow.startsAt!!.millis - TimeUtils.now().millis) / MILLIS_IN_MINUTE
                        ).toDouble()
                ).toInt(),
                durationInMinutes = mediaFromNow.durationInMinutes.toString(),
                startTime = mediaFromNow.startsAt?.toString("HH:mm").orEmpty(),
                endTime = mediaFromNow.endsAt?.toString("HH:mm").orEmpty(),
                recordingState = recordingStatus,
                startDate = mediaFromNow.startsAt,
                endDate = mediaFromNow.endsAt
            ),
            status = DataStatus.DATA
        )
    }
}

/**
 * Exhaustive mapping. Each variant carries only the fields its availability names.
 */
fun MediaDto.MediaInfoAvailability.associate(
    seasonNumber: Int,
    episodeNumber: Int,
    episodeName: String
): MediaEntitling {
    return when (this) {
        MediaDto.MediaInfoAvailability.SEASON_WITH_EPISODE_NUMBER_AND_NAME -> MediaEntitling.SeasonWithEpisodeNumberAndName(
            seasonNumber,
            episodeNumber,
            episodeName
        )
        MediaDto.MediaInfoAvailability.SEASON_WITH_EPISODE_NUMBER -> MediaEntitling.SeasonWithEpisodeNumber(
            seasonNumber, episodeNumber
        )
        MediaDto.MediaInfoAvailability.EPISODE_NUMBER_AND_NAME -> MediaEntitling.EpisodeNumberAndName(
            episodeNumber, episodeName
        )
        MediaDto.MediaInfoAvailability.EPISODE_NUMBER -> MediaEntitling.EpisodeNumber(episodeNumber)
        MediaDto.MediaInfoAvailability.EPISODE_NAME -> MediaEntitling.EpisodeName(episodeName)
        MediaDto.MediaInfoAvailability.UNAVAILABLE -> MediaEntitling.Unavailable
    }
}

/**
 * A Double, so the division keeps its fraction for ceil. Whole-number division would truncate
 * first.
 */
const val MILLIS_IN_MINUTE = 60000.0
