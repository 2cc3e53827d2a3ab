// Stands in for the search service v001: the overview of a keyword search, and contents by person or by genre.
package ch.brironex.tv.localbackend

import ch.brironex.tv.localbackend.LocalData.Programme

internal class SearchHandler(private val backend: LocalBackend) : Handler {

    private val data get() = backend.data

    override fun handle(request: Request): Reply {
        request.match("GET", "v001", "overview")?.let { return json(overview(request.queryParam("keywords"))) }
        request.match("GET", "v001", "people", "*")?.let { (name) ->
            val programmes = data.programmes().filter { name.lowercase() in credits(it).keys }
            if (programmes.isEmpty()) throw notFound("Person $name")
            val person = person(credits(programmes.first()).getValue(name.lowercase()))
            return json(mapOf("person" to person, "contents" to matches(programmes, request.query["genre"])))
        }
        request.match("GET", "v001", "genre", "*")?.let { (name) ->
            val genre = genres().firstOrNull { it.equals(name, ignoreCase = true) } ?: throw notFound("Genre $name")
            val programmes = data.programmes().filter { genre in it.genres }
            val related = programmes.flatMap(Programme::genres).distinct() - genre
            return json(
                mapOf(
                    "genre" to mapOf("name" to genre, "related" to related),
                    "contents" to matches(programmes, request.query["genre"]),
                ),
            )
        }
        throw noRoute(request)
    }

    private fun overview(keywords: String): Map<String, Any?> {
        fun String.fits() = keywords.split(' ').filter(String::isNotBlank).all { contains(it, ignoreCase = true) }
        val programmes = data.programmes().filter { it.title.fits() }
        val series = programmes.filter { it.seriesId != null }
        val movies = programmes.filter { it.type == "movie" }
        val sports = data.events.filter { it.programme.type == "sports" && it.end.isAfter(now()) && it.matches(keywords) }
            .take(TOP_LIMIT)
        return mapOf(
            "channels" to data.channels.filter { it.name.fits() }.map(backend::searchChannel),
            "genres" to genres().filter { it.fits() },
            "actors" to people().filter { it.fits() }.map(::person),
            "top" to matches(programmes, null).take(TOP_LIMIT),
            "movies" to movies.map { backend.eventWithContent(airing(it)) },
            "series" to series.map { backend.series(it, withSeasons = false) },
            "sports" to sports.map { mapOf("type" to "event", "data" to backend.eventWithContent(it)) },
        )
    }

    /** Condensed: one match per series or programme, filtered by genre where one is given. */
    private fun matches(programmes: List<Programme>, genre: String?) = programmes
        .filter { genre == null || it.genres.any { name -> name.equals(genre, ignoreCase = true) } }
        .map {
            if (it.seriesId != null) mapOf("type" to "series", "data" to backend.series(it, withSeasons = false))
            else mapOf("type" to "event", "data" to backend.eventWithContent(airing(it)))
        }

    /** The programme's next airing, or its last one when none is left this week. */
    private fun airing(programme: Programme) = data.events.filter { it.programme === programme }
        .let { airings -> airings.firstOrNull { it.end.isAfter(now()) } ?: airings.last() }

    private fun genres() = data.programmes().flatMap(Programme::genres).distinct()

    private fun people() = data.programmes().flatMap { credits(it).values }.distinct()

    private fun credits(programme: Programme) =
        (programme.actors + programme.directors).associateBy(String::lowercase)

    private fun person(name: String): Map<String, Any?> {
        val programmes = data.programmes().filter { name in it.actors || name in it.directors }
        return mapOf(
            "name" to name,
            "roles" to listOfNotNull(
                "actor".takeIf { programmes.any { name in it.actors } },
                "director".takeIf { programmes.any { name in it.directors } },
            ),
            "genres" to programmes.flatMap(Programme::genres).distinct(),
            "channels" to data.channels.filter { channel -> channel.lineup.any { it in programmes } }.map { it.id },
        )
    }

    companion object {
        private const val TOP_LIMIT = 5
    }
}
