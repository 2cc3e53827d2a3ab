/*
 * Models one live TV row as a channel, the programme now on it and a load status, and builds or
 * refreshes it from data-layer objects. Channel.toProgram makes the starting row with EMPTY_MEDIA
 * and LOADING. updateData then returns a copy that is either marked MISSING or filled with a new
 * MediaInfo and marked DATA. associate turns the availability kind of a MediaDto into the
 * MediaEntitling variant that carries just the season, episode number or name fields that kind
 * names. Each step returns a new copy rather than changing the item.
 */
package ch.brironex.tv.features.livetv.model

import android.os.Parcel
import android.os.Parcelable
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.interactor.recordings.model.RecordingsIndicatorHelper
import kotlin.math.ceil

data class ProgramItem(
    val channelInfo: ChannelInfo,
    val mediaInfo: MediaInfo = MediaInfo.EMPTY_MEDIA,
    val dataStatus: DataStatus = DataStatus.LOADING,
    val isVisible: Boolean = true
) : Parcelable {

    /**
     * False when no MediaDto is loaded, as with EMPTY_MEDIA.
     */
    val hasOngoingMediaLoaded: Boolean
        get() = mediaInfo.media?.isNow ?: false

    override fun describeContents(): Int = 0

    /**
     * Fields are read back in this same order. MediaInfo is written inline, with no class name or
     * null marker, so createFromParcel reads it through its own CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(channelInfo, flags)
        mediaInfo.writeToParcel(dest, flags)
        dest.writeString(dataStatus.name)
        dest.writeInt(if (isVisible) 1 else 0)
    }

    /**
     * As a companion named CREATOR, it is exposed as the static CREATOR field Android looks up
     * when unparcelling a ProgramItem.
     */
    companion object CREATOR : Parcelable.Creator<ProgramItem> {
        override fun createFromParcel(parcel: Parcel) = ProgramItem(
            channelInfo = parcel.readParcelable<ChannelInfo>(ChannelInfo::class.java.classLoader)!!,
            mediaInfo = MediaInfo.CREATOR.createFromParcel(parcel),
            dataStatus = DataStatus.valueOf(parcel.readString()!!),
            isVisible = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ProgramItem?> = arrayOfNulls(size)
    }
}

/**
 * Wraps the channel with its id, name and poster URL, turning a null name or poster into an empty
 * string; mediaInfo, dataStatus and isVisible take their defaults.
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

    // The MISSING_INFO sentinel keeps the old mediaInfo and only changes the status.
    return if (mediaFromNow == MediaDto.MISSING_INFO) {
        this@updateData.copy(
            dataStatus = DataStatus.MISSING
        )
    } else {
        // startsAt must be non-null or the !! throws. Minutes until start are rounded up: 90000 ms
        // ahead is 1.5, giving 2, while 90000 ms past is -1.5, giving -1. Hours are formatted as
        // HH:mm, and absent season, episode or name fall back to 0 or empty.
        this@updateData.copy(
            mediaInfo = MediaInfo(
                mediaId = mediaFromNow.id,
                media = mediaFromNow,
                title = mediaFromNow.name.orEmpty(),
                hasEPG = mediaFromNow.hasEPG(),
                entitlingType = mediaFromNow.mediaInfoAvailability()
                    .associate(
                        mediaFromNow.seasonNumber ?: 0,
                        mediaFromNow.episodeNumber ?: 0,
                        mediaFromNow.episodeName.orEmpty()
                    ),
                isFuture = mediaFromNow.isFuture,
                minutesUntilStart = ceil(
                    ((mediaFromNow.startsAt!!.millis - TimeUtils.now().millis) / MILLIS_IN_MINUTE
                        ).toDouble()
                ).toInt(),
                durationInMinutes = mediaFromNow.durationInMinutes.toString(),
                startingHour = mediaFromNow.startsAt?.toString("HH:mm").orEmpty(),
                endingHour = mediaFromNow.endsAt?.toString("HH:mm").orEmpty(),
                recordingStatus = recordingStatus,
                startsAt = mediaFromNow.startsAt,
                endsAt = mediaFromNow.endsAt
            ),
            dataStatus = DataStatus.DATA
        )
    }
}

/**
 * The when has no else branch, so every availability kind must be mapped here; fields the chosen
 * kind does not name are dropped.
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
 * A Double, so the division in updateData is floating point and ceil sees the fraction; a Long
 * divisor would truncate first.
 */
const val MILLIS_IN_MINUTE = 60000.0
