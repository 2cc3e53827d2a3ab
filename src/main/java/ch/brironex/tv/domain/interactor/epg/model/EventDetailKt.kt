/*
 * Converts an EpgEventResponse into an EventDetail by copying fields from its event and content
 * parts and wrapping the plain crew-name lists as Crew subtypes. The channel, both permission
 * flags and the recommendations do not come from the response, so the caller must supply them.
 * toEventDetail calls toPlayableMedia on the same response, so the media descriptor shares the
 * event's id, title and times.
 */
package ch.brironex.tv.domain.interactor.epg.model

import ch.brironex.tv.data.epg.model.responses.EpgEventResponse
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.domain.interactor.channels.toTraxisChannel
import ch.brironex.tv.domain.model.Channel
import ch.brironex.tv.domain.model.EventSeasonInfo
import ch.brironex.tv.player.domain.MediaId

/**
 * eventSeasonInfo is always built, even when season, episode and name are all null, and null
 * productionLocations or genres become empty lists; content.rating is stored as ageRestriction.
 */
fun EpgEventResponse.toEventDetail(
    channel: Channel,
    isReplayAllowed: Boolean,
    isRecordingAllowed: Boolean,
    recommendations: List<RelatedItem>,
) = EventDetail(
    eventId = event.id,
    channel = channel,
    isReplayAllowed = isReplayAllowed,
    isRecordingAllowed = isRecordingAllowed,
    seriesRecordingId = content.seriesRecordingId,
    seriesCollectionId = content.seriesCollectionId,
    eventStart = event.start,
    eventEnd = event.end,
    posterUrl = content.posterUrl,
    title = content.title,
    eventSeasonInfo = EventSeasonInfo(
        season = content.season,
        episode = content.episode,
        episodeName = content.episodeName
    ),
    seriesName = content.seriesName,
    description = content.description,
    productionYear = content.productionYear,
    language = content.language,
    productionLocations = content.productionLocations.orEmpty(),
    ageRestriction = content.rating,
    genres = content.genres.orEmpty(),
    directors = toCrewDirectors(content.directors),
    actors = toCrewActors(content.actors),
    writers = toCrewWriters(content.writers),
    recommendations = recommendations,
    playableMedia = this.toPlayableMedia(channel),
)

/**
 * The media id wraps the event id, the channel is converted with toTraxisChannel, and type is
 * always 1.
 */
fun EpgEventResponse.toPlayableMedia(channel: Channel) =
    MediaDto(
        mediaId = MediaId(event.id),
        name = content.title,
        type = 1,
        channel = channel.toTraxisChannel(),
        startsAt = event.start,
        endsAt = event.end,
        seriesCollectionId = content.seriesCollectionId,
    )

/**
 * A null list gives an empty list; otherwise each name becomes a Director in the same order, so
 * ["A", "B"] gives [Director(A), Director(B)].
 */
fun toCrewDirectors(directors: List<String>?): List<Crew> =
    directors?.map { Crew.Director(name = it) } ?: emptyList()

/**
 * Follows the same null and order rule as toCrewDirectors, producing Actor entries.
 */
fun toCrewActors(actors: List<String>?): List<Crew> =
    actors?.map { Crew.Actor(name = it) } ?: emptyList()

/**
 * Follows the same null and order rule, producing Writer entries.
 */
fun toCrewWriters(writers: List<String>?): List<Crew> =
    writers?.map { Crew.Writer(name = it) } ?: emptyList()
