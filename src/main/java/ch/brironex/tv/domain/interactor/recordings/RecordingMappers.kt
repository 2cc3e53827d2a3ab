/*
 * Converts recordings between three shapes: network models (Recording, MediaDto), domain models
 * (SingleRecording, SeriesRecording) and Room entities. A fetched list is split with
 * toPlannedRecordings, each part is stored with toEntity and read back with toSingleData or
 * toData. An event nested in a single recording travels with it: MediaDto.toEntity keeps only its
 * id, title and availability, and EventEntity.toData rebuilds a MediaDto from those plus fields of
 * the owning recording row. sortedByCreationDate then orders the mixed series and single lists for
 * display.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.data.database.entity.EventEntity
import ch.brironex.tv.data.database.entity.RecordingEntity
import ch.brironex.tv.data.database.entity.SeriesRecordingEntity
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.player.domain.MediaId

/** Extension function to convert a list of recordings to a pair of lists of SeriesRecording and SingleRecording  */
fun List<Recording>.toPlannedRecordings(): Pair<List<SeriesRecording>, List<SingleRecording>> {
    // Both lists keep the input order, and an empty input gives two empty lists.
    val plannedSeries = mutableListOf<SeriesRecording>()
    val plannedSingles = mutableListOf<SingleRecording>()

    forEach {
        // Only a type of exactly 2 is turned into a series recording; every other type value goes
        // to the singles.
        if (it.type == 2) plannedSeries.add(it.toSeriesRecording())
        else plannedSingles.add(it.toSingleRecording())
    }

    return Pair(plannedSeries, plannedSingles)
}

/** Extension function to convert a SingleRecording to a RecordingEntity  */
fun SingleRecording.toEntity(isPlanned: Boolean): RecordingEntity {
    // The !! on state, type and the two guard times throw if any of them is null, so only
    // recordings with these set can be stored. isPlanned comes from the caller, not from the
    // recording.
    return RecordingEntity(
        id = id,
        parentId = parentId,
        name = name,
        episodeName = episodeName,
        posterUrl = posterUrl,
        duration = durationInSeconds,
        startDate = startDate,
        endDate = endDate,
        creationDate = creationDate,
        state = state!!,
        profileId = profileId,
        categoryId = categoryId,
        channelId = channelId,
        channelName = channelName,
        type = type!!,
        event = event?.toEntity(),
        eventId = eventId,
        contentId = contentId,
        isPrivate = isPrivate,
        guardTimeStartMs = guardTimeStartMs!!,
        guardTimeEndMs = guardTimeEndMs!!,
        ownerNickname = ownerNickname,
        isOurRecording = isOurRecording,
        isPlanned = isPlanned
    )
}

/** Extension function to convert a RecordingEntity to a SingleRecording  */
fun RecordingEntity.toSingleData() = SingleRecording(
    parentId = parentId,
    id = id,
    name = name ?: "",
    state = state,
    profileId = profileId,
    type = type,
    categoryId = categoryId,
    eventId = eventId,
    event = event?.toData(id, contentId, channelId, channelName, isPrivate),
    channelName = channelName ?: "",
    channelId = channelId ?: "",
    posterUrl = posterUrl,
    isPrivate = isPrivate,
    durationInSeconds = duration,
    startDate = startDate,
    endDate = endDate,
    guardTimeStartMs = guardTimeStartMs,
    guardTimeEndMs = guardTimeEndMs,
    contentId = contentId,
    episodeName = episodeName,
    ownerNickname = ownerNickname,
    isOurRecording = isOurRecording,
    creationDate = creationDate
)

/**
 * EventEntity holds only id, title and availability, so the recording id, content id, channel and
 * privacy flag must come from the owning RecordingEntity; the media type is fixed at 1 and a null
 * title becomes an empty string.
 */
fun EventEntity.toData(recordingId: String?, contentId: String?, channelId: String?, channelName: String?, isPrivate: Boolean): MediaDto {
    val dto = MediaDto(mediaId = MediaId(mediaId),
        name = titleName ?: "",
        type = 1,
        startsAt = availabilityStart,
        endsAt = availabilityEnd,
        recording = Recording(recordingId).also {
            // Recording is built from its id alone here, so these two fields are set on it
            // afterwards.
            it.contentId = contentId
            it.isPrivate = isPrivate
        },
        channel = Channel(channelId, channelName)
    )

    return dto
}

/** Extension function to convert a MediaDto to an EventEntity  */
fun MediaDto.toEntity(): EventEntity {
    // A null id is stored as an empty mediaId; all other MediaDto fields are dropped, which is why
    // toData needs them passed back in.
    return EventEntity(
        mediaId = id ?: "",
        titleName = name,
        availabilityStart = startsAt,
        availabilityEnd = endsAt
    )
}

/** Extension function to convert a SeriesRecording to a SeriesRecordingEntity  */
fun SeriesRecording.toEntity(isPlanned: Boolean = false): SeriesRecordingEntity {
    // isPlanned defaults to false when the caller does not pass it.
    return SeriesRecordingEntity(
        id = id,
        title = title,
        posterUrl = posterUrl,
        categoryId = categoryId,
        profileId = profileId,
        channelName = channelName,
        numberOfChildren = numberOfChildren,
        isPrivate = isPrivate,
        childRecordings = childRecordings,
        ownerNickname = ownerNickname,
        isOurRecording = isOurRecording,
        isPlanned = isPlanned,
        creationDate = creationDate
    )
}

/** Extension function to convert a SeriesRecordingEntity to a SeriesRecording  */
fun SeriesRecordingEntity.toData() = SeriesRecording(
    id = id,
    title = title,
    posterUrl = posterUrl,
    categoryId = categoryId,
    channelName = channelName,
    profileId = profileId,
    numberOfChildren = numberOfChildren,
    childRecordings = childRecordings?.map { it } ?: emptyList(),
    isPrivate = isPrivate,
    isPlanned = isPlanned,
    ownerNickname = ownerNickname,
    isOurRecording = isOurRecording,
    creationDate = creationDate
)

/** Sorts series and single recordings by creation date, newest first  */
internal fun List<Any>.sortedByCreationDate(): List<Any> {
    // sortedWith returns a new list and is stable, so items with equal dates keep their input
    // order.
    return this.toMutableList().sortedWith(object : Comparator<Any> {
        override fun compare(o1: Any, o2: Any): Int {
            // The arguments are read swapped (o2 first), which reverses the natural order: dates 5
            // and 9 give compareValues(9, 5) > 0, so the item dated 9 comes first.
            val compareCD1 = when (o2) {
                is SeriesRecording -> o2.creationDate
                is SingleRecording -> o2.creationDate
                else -> null
            }
            val compareCD2 = when (o1) {
                is SeriesRecording -> o1.creationDate
                is SingleRecording -> o1.creationDate
                else -> null
            }
            // compareValues ranks null below any value; because of the swap, items with a null
            // date or of any other type end up last.
            return compareValues(compareCD1, compareCD2)
        }
    })
}
