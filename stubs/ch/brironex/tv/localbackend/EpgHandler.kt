// Stands in for the EPG service v009: keyword search over the week's events, an event by id, a series with its seasons.
package ch.brironex.tv.localbackend

import ch.brironex.tv.localbackend.LocalData.Channel
import ch.brironex.tv.localbackend.LocalData.Event
import ch.brironex.tv.localbackend.LocalData.Programme

/**
 * Answers three GET routes under v009 as JSON. A keyword search gives at most 50 events whose
 * title, episode name, description, actors or directors contain every space-separated word,
 * ignoring case, so blank keywords match nothing. An event id or a series id gives that item, or a
 * 404 when it is unknown. An event goes out as an event map paired with a content map, and a
 * series lists this week's airings grouped by season in ascending order.
 */
internal class EpgHandler(private val backend: LocalBackend) : Handler {

    override fun handle(request: Request): Reply {
        val data = backend.data
        request.match("GET", "v009", "search")?.let {
            val keywords = request.queryParam("keywords")
            return json(data.events.filter { it.matches(keywords) }.take(SEARCH_LIMIT).map { backend.eventWithContent(it) })
        }
        request.match("GET", "v009", "events", "*")?.let { (id) ->
            return json(backend.eventWithContent(data.event(id) ?: throw notFound("Event $id")))
        }
        request.match("GET", "v009", "series", "*")?.let { (id) ->
            return json(backend.series(data.seriesProgramme(id) ?: throw notFound("Series $id"), withSeasons = true))
        }
        throw noRoute(request)
    }

    companion object {
        private const val SEARCH_LIMIT = 50
    }
}

/** True when every word of [keywords] is in the event's title, episode, description or credits. */
internal fun Event.matches(keywords: String): Boolean {
    val text = listOfNotNull(programme.title, episodeName, programme.description)
        .plus(programme.actors).plus(programme.directors).joinToString(" ")
    return keywords.split(' ').filter(String::isNotBlank).let { words ->
        words.isNotEmpty() && words.all { text.contains(it, ignoreCase = true) }
    }
}

/** Pictures are served over HTTPS: the app asks for every picture over https. */
internal fun LocalBackend.imageUrl(kind: String, name: String) = "https://$authenticateHost/static/$kind/$name.png"

internal fun LocalBackend.eventJson(event: Event) = mapOf(
    "id" to event.id,
    "channel_id" to event.channel.id,
    "start" to event.start.toString(),
    "end" to event.end.toString(),
)

internal fun LocalBackend.contentJson(event: Event): Map<String, Any?> {
    val programme = event.programme
    return mapOf(
        "id" to event.contentId,
        "title" to programme.title,
        "poster_url" to imageUrl("posters", programme.key),
        "series_id" to programme.seriesId,
        "series_name" to programme.seriesId?.let { programme.title },
        "season" to event.season,
        "episode" to event.episode,
        "episode_name" to event.episodeName,
        "description" to programme.description,
        "production_year" to programme.year,
        "language" to "de",
        "language_id" to "de",
        "production_locations" to listOf("CH"),
        "rating" to if ("Kids" in programme.genres) "0" else "12",
        "series_container_id" to programme.seriesId,
        "series_collection_id" to programme.seriesId,
        // A series is recorded through its collection, as the player records it.
        "series_recording_id" to programme.seriesId,
        "genres" to programme.genres,
        "actors" to programme.actors,
        "writers" to emptyList<String>(),
        "directors" to programme.directors,
    )
}

internal fun LocalBackend.eventWithContent(event: Event) = mapOf("event" to eventJson(event), "content" to contentJson(event))

/** A series as aired this week; [withSeasons] adds its episodes by season. */
internal fun LocalBackend.series(programme: Programme, withSeasons: Boolean): Map<String, Any?> {
    val airings = data.events.filter { it.programme === programme }
    val seasons = airings.groupBy { it.season ?: 0 }.toSortedMap()
    return mapOf(
        "id" to programme.seriesId,
        "title" to programme.title,
        "poster_url" to imageUrl("posters", programme.key),
        "language" to "de",
        "genres" to programme.genres,
        "event_count" to airings.size,
        "episode_count" to airings.distinctBy(Event::contentId).size,
        "season_count" to seasons.size,
        "program_type" to programme.type,
        "series_type" to programme.seriesType,
        "seasons" to if (withSeasons) {
            seasons.map { (number, episodes) -> mapOf("number" to number, "episodes" to episodes.map(::eventWithContent)) }
        } else null,
        "channels" to airings.map { it.channel.id }.distinct(),
    )
}

internal fun LocalBackend.searchChannel(channel: Channel) = mapOf(
    "id" to channel.id,
    "name" to channel.name,
    "is_adult" to channel.isAdult,
    "is_hd" to channel.hd,
    "logo_url" to imageUrl("logos", channel.id),
    "channel_number" to channel.number.toString(),
    "replay_into_past" to channel.maxReplay.toString(),
)
