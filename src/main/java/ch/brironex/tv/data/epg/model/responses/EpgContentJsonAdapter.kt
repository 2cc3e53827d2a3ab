/*
 * Converts EpgContent to and from JSON with Moshi. fromJson matches each key against the options
 * table, sends the value to one of four per-type delegate adapters, and keeps results in local
 * variables until endObject, then builds the data class in one call. id and title are checked
 * twice: a JSON null is rejected when it is read, and a missing key when the object is built.
 * toJson writes all twenty-one keys in the order of the options table.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * All delegate adapters are resolved from the given Moshi once, at construction, and reused for
 * every read and write.
 */
class EpgContentJsonAdapter(moshi: Moshi) : JsonAdapter<EpgContent>() {
    /**
     * Each name's position here is the index selectName returns, so the branches in fromJson
     * depend on this order; for example poster_url is index 2 and reaches the posterUrl branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
            "poster_url", "series_id", "series_name", "season", "episode", "episode_name", "description",
            "production_year", "language", "language_id", "production_locations", "rating",
            "series_container_id", "series_collection_id", "series_recording_id", "genres", "actors",
            "writers", "directors")

    /**
     * Shared by id and title; the callers turn a null result into an exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One adapter serves all twelve nullable string properties, not only posterUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "posterUrl")

    /**
     * The boxed Integer type lets a JSON null come back as null; shared by season and episode.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "season")

    /**
     * Reads a JSON array of strings; shared by productionLocations, genres, actors, writers and
     * directors.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "productionLocations")

    /**
     * Returns a fixed label naming EpgContent.
     */
    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("EpgContent").append(')')
        }
    }

    /**
     * Expects the reader at the start of a JSON object and consumes it through its closing brace.
     */
    override fun fromJson(reader: JsonReader): EpgContent {
        // Starting every property at null lets the build step tell an absent required key apart.
        var id: String? = null
        var title: String? = null
        var posterUrl: String? = null
        var seriesId: String? = null
        var seriesName: String? = null
        var season: Int? = null
        var episode: Int? = null
        var episodeName: String? = null
        var description: String? = null
        var productionYear: String? = null
        var language: String? = null
        var languageId: String? = null
        var productionLocations: List<String>? = null
        var rating: String? = null
        var seriesContainerId: String? = null
        var seriesCollectionId: String? = null
        var seriesRecordingId: String? = null
        var genres: List<String>? = null
        var actors: List<String>? = null
        var writers: List<String>? = null
        var directors: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order; a repeated key overwrites the earlier value, so the
            // last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key, even when the unknown value is a nested object.
                    reader.skipValue()
                }
                0 -> {
                    // A present but null id throws here with the reader's path; an absent id is
                    // caught only when the object is built.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
                // An explicit null and a missing key both leave the property null, so callers
                // cannot tell them apart.
                2 -> posterUrl = nullableStringAdapter.fromJson(reader)
                3 -> seriesId = nullableStringAdapter.fromJson(reader)
                4 -> seriesName = nullableStringAdapter.fromJson(reader)
                5 -> season = nullableIntAdapter.fromJson(reader)
                6 -> episode = nullableIntAdapter.fromJson(reader)
                7 -> episodeName = nullableStringAdapter.fromJson(reader)
                8 -> description = nullableStringAdapter.fromJson(reader)
                9 -> productionYear = nullableStringAdapter.fromJson(reader)
                10 -> language = nullableStringAdapter.fromJson(reader)
                11 -> languageId = nullableStringAdapter.fromJson(reader)
                // A JSON null gives null, while an empty array gives an empty list.
                12 -> productionLocations = nullableListOfStringAdapter.fromJson(reader)
                13 -> rating = nullableStringAdapter.fromJson(reader)
                14 -> seriesContainerId = nullableStringAdapter.fromJson(reader)
                15 -> seriesCollectionId = nullableStringAdapter.fromJson(reader)
                16 -> seriesRecordingId = nullableStringAdapter.fromJson(reader)
                17 -> genres = nullableListOfStringAdapter.fromJson(reader)
                18 -> actors = nullableListOfStringAdapter.fromJson(reader)
                19 -> writers = nullableListOfStringAdapter.fromJson(reader)
                20 -> directors = nullableListOfStringAdapter.fromJson(reader)
            }
        }
        // Consuming the closing brace here leaves the reader ready for whatever follows the
        // object.
        reader.endObject()

        // Example: {"id":"a","title":"b","season":null,"x":1} yields id a, title b, x skipped and
        // all other properties null; without title it throws missingProperty.
        var result = EpgContent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            posterUrl = posterUrl,
            seriesId = seriesId,
            seriesName = seriesName,
            season = season,
            episode = episode,
            episodeName = episodeName,
            description = description,
            productionYear = productionYear,
            language = language,
            languageId = languageId,
            productionLocations = productionLocations,
            rating = rating,
            seriesContainerId = seriesContainerId,
            seriesCollectionId = seriesCollectionId,
            seriesRecordingId = seriesRecordingId,
            genres = genres,
            actors = actors,
            writers = writers,
            directors = directors
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: EpgContent?) {
        // Null cannot be written directly; callers needing that must wrap the adapter with
        // nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("poster_url")
        // A null value is written as a JSON null, and whether the key is kept then depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.posterUrl)
        writer.name("series_id")
        nullableStringAdapter.toJson(writer, value.seriesId)
        writer.name("series_name")
        nullableStringAdapter.toJson(writer, value.seriesName)
        writer.name("season")
        nullableIntAdapter.toJson(writer, value.season)
        writer.name("episode")
        nullableIntAdapter.toJson(writer, value.episode)
        writer.name("episode_name")
        nullableStringAdapter.toJson(writer, value.episodeName)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("production_year")
        nullableStringAdapter.toJson(writer, value.productionYear)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value.language)
        writer.name("language_id")
        nullableStringAdapter.toJson(writer, value.languageId)
        writer.name("production_locations")
        nullableListOfStringAdapter.toJson(writer, value.productionLocations)
        writer.name("rating")
        nullableStringAdapter.toJson(writer, value.rating)
        writer.name("series_container_id")
        nullableStringAdapter.toJson(writer, value.seriesContainerId)
        writer.name("series_collection_id")
        nullableStringAdapter.toJson(writer, value.seriesCollectionId)
        writer.name("series_recording_id")
        nullableStringAdapter.toJson(writer, value.seriesRecordingId)
        writer.name("genres")
        nullableListOfStringAdapter.toJson(writer, value.genres)
        writer.name("actors")
        nullableListOfStringAdapter.toJson(writer, value.actors)
        writer.name("writers")
        nullableListOfStringAdapter.toJson(writer, value.writers)
        writer.name("directors")
        nullableListOfStringAdapter.toJson(writer, value.directors)
        writer.endObject()
    }
}
