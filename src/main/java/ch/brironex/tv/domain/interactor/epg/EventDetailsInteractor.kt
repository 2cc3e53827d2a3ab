package ch.brironex.tv.domain.interactor.epg

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.utils.MediaUtil
import ch.brironex.tv.domain.interactor.epg.model.EventDetail
import ch.brironex.tv.domain.interactor.epg.model.toCrewActors
import ch.brironex.tv.domain.interactor.epg.model.toCrewDirectors
import ch.brironex.tv.domain.model.Channel
import ch.brironex.tv.domain.model.EventSeasonInfo

/**
 * A year of zero or below becomes null. Country and genre give a one-item or empty list. Writers
 * are always empty, and collectionId repeats seriesCollectionId.
 */
fun MediaDto.toEventDetail(
    channel: Channel,
    isReplayAllowed: Boolean,
    isRecordingAllowed: Boolean
): EventDetail =
    EventDetail(
        id = id,
        startsAt = startsAt,
        endsAt = endsAt,
        imageUrl = posterUrl.replaceHttp(),
        channel = channel,
        replayAllowed = isReplayAllowed,
        recordingAllowed = isRecordingAllowed,
        name = name,
        seasonInfo = EventSeasonInfo(
            seasonNumber,
            episodeNumber,
            episodeName
        ),
        seriesCollectionId = seriesCollectionId,
        seriesName = seriesName,
        collectionId = seriesCollectionId,
        shortDescription = synopsis,
        productionYear = year?.takeIf { it > 0 }?.toString(),
        availableAudios = MediaUtil.getAudioDisplayLanguages(this)
            .joinToString(", "),
        countriesOfOrigin = listOfNotNull(country),
        minimumAge = minimumAge.toString(),
        genres = listOfNotNull(genre),
        directors = credits?.directors?.toCrewDirectors() ?: emptyList(),
        actors = credits?.actors?.toCrewActors() ?: emptyList(),
        writers = emptyList(),
        mediaDto = this
    )

private fun String?.replaceHttp(): String? {
    return this?.replaceFirst(
        oldValue = "http://",
        newValue = "https://",
        ignoreCase = false
    )
}
