/*
 * Turns domain single and series recordings into the RecordingItem entries the recordings list
 * displays. Single items get program details and a timing line built from duration and start date,
 * while series items carry the title and child count instead. Both kinds share getProfileStatus to
 * turn ownership, privacy and nickname into an OwnershipStatus.
 */
package ch.brironex.tv.features.recordings.adapter

import ch.brironex.tv.domain.interactor.recordings.SeriesRecording
import ch.brironex.tv.domain.interactor.recordings.SingleRecording
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

fun SingleRecording.toItem(): RecordingItem = RecordingItem(
    recordingType = RecordingType.Single,
    id = this.id,
    posterUrl = this.posterUrl,
    categoryId = this.categoryId,
    channelName = this.channelName,
    programName = this.name,
    episodeName = episodeName.orEmpty(),
    programTiming = programTiming(this),
    media = getMedia(),
    isPlanned = isPlanned(),
    isPrivate = isPrivate,
    ownershipStatus = getProfileStatus(isOurRecording, isPrivate, ownerNickname)
)

fun SeriesRecording.toItem(): RecordingItem = RecordingItem(
    recordingType = RecordingType.Series,
    id = this.id,
    posterUrl = this.posterUrl,
    categoryId = this.categoryId,
    seasonName = this.title,
    numberOfEpisodes = this.numberOfChildren,
    isPlanned = isPlanned,
    isPrivate = this.isPrivate,
    ownershipStatus = getProfileStatus(isOurRecording, isPrivate, ownerNickname)
)

/**
 * Null duration or start date is dropped, then blank parts, and what is left is joined with a
 * bullet; e.g. 45 minutes with no start date gives "45 min.", and neither gives an empty string.
 */
private fun programTiming(singleRecording: SingleRecording): String = listOfNotNull(
    singleRecording.durationInMinutes?.let { "$it min." },
    singleRecording.startDate.toFormat()
).filter { it.isNotBlank() }.joinToString(" \u2022 ")

/**
 * Returns null for a null date, which listOfNotNull in programTiming then discards.
 */
private fun DateTime?.toFormat(): String? = this?.let {
    val formatter = DateTimeFormat.forPattern("HH:mm EEE dd MMM")
    it.toString(formatter)
}

/**
 * Own recordings are decided by privacy alone; the nickname matters only for other profiles, where
 * null or empty yields Unknown.
 */
fun getProfileStatus(isOurRecording: Boolean, isPrivate: Boolean, ownerNickname: String?): OwnershipStatus = when {
    isOurRecording && isPrivate -> OwnershipStatus.IsPrivate
    isOurRecording && isPrivate.not() -> OwnershipStatus.IsPublic
    ownerNickname.isNullOrEmpty() -> OwnershipStatus.Unknown
    else -> OwnershipStatus.IsFromOtherProfile(ownerNickname)
}
