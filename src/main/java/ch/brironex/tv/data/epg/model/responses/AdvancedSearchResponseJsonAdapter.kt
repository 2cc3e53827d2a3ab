/*
 * Reads and writes AdvancedSearchResponse JSON with Moshi, one field at a time. The constructor
 * builds one list adapter per element type from the given Moshi instance. fromJson matches each
 * key against a fixed name table, hands the value to the matching adapter and builds the response
 * once the object ends. toJson writes all seven keys in a fixed order. The top and sports fields
 * share one adapter.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AdvancedSearchResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdvancedSearchResponse>() {
    /**
     * Index order here is the contract with the when branches in fromJson: channels is 0 through
     * sports at 6. Reordering these names without renumbering the branches would store values in
     * the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "channels",
            "genres",
            "actors",
            "top",
            "movies",
            "series",
            "sports",
        )

    /**
     * No qualifier annotations are requested, so Moshi supplies its plain list adapter for the
     * element type.
     */
    private val nullableListOfChannelAdapter: JsonAdapter<List<EpgSearchResponseItem.Channel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EpgSearchResponseItem.Channel::class.java,
            ),
            emptySet(),
            "channels",
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "genres",
        )

    private val nullableListOfPersonAdapter: JsonAdapter<List<EpgSearchResponseItem.Person>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EpgSearchResponseItem.Person::class.java,
            ),
            emptySet(),
            "actors",
        )

    /**
     * Reused for both top and sports, since both hold SearchMatch lists; only the name passed here
     * says top.
     */
    private val nullableListOfSearchMatchAdapter: JsonAdapter<List<EpgSearchResponseItem.SearchMatch>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EpgSearchResponseItem.SearchMatch::class.java,
            ),
            emptySet(),
            "top",
        )

    private val nullableListOfEventWithContentAdapter: JsonAdapter<List<EpgSearchResponseItem.EventWithContent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EpgSearchResponseItem.EventWithContent::class.java,
            ),
            emptySet(),
            "movies",
        )

    private val nullableListOfSeriesAdapter: JsonAdapter<List<EpgSearchResponseItem.Series>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EpgSearchResponseItem.Series::class.java,
            ),
            emptySet(),
            "series",
        )

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("AdvancedSearchResponse").append(')')
        }

    /**
     * Keys may arrive in any order or be absent. An absent key leaves its field null, and a key
     * given twice keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): AdvancedSearchResponse {
        reader.beginObject()
        var channels: List<EpgSearchResponseItem.Channel>? = null
        var genres: List<String>? = null
        var actors: List<EpgSearchResponseItem.Person>? = null
        var top: List<EpgSearchResponseItem.SearchMatch>? = null
        var movies: List<EpgSearchResponseItem.EventWithContent>? = null
        var series: List<EpgSearchResponseItem.Series>? = null
        var sports: List<EpgSearchResponseItem.SearchMatch>? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in that table.
            when (reader.selectName(options)) {
                0 -> channels = nullableListOfChannelAdapter.fromJson(reader)
                1 -> genres = nullableListOfStringAdapter.fromJson(reader)
                2 -> actors = nullableListOfPersonAdapter.fromJson(reader)
                3 -> top = nullableListOfSearchMatchAdapter.fromJson(reader)
                4 -> movies = nullableListOfEventWithContentAdapter.fromJson(reader)
                5 -> series = nullableListOfSeriesAdapter.fromJson(reader)
                6 -> sports = nullableListOfSearchMatchAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values so the reader stays
                    // aligned on the next key; without skipValue, the next name read would land on
                    // a value instead.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject needs every entry consumed, which the loop above ensures.
        reader.endObject()
        return AdvancedSearchResponse(
            channels = channels,
            genres = genres,
            actors = actors,
            top = top,
            movies = movies,
            series = series,
            sports = sports,
        )
    }

    /**
     * Writes all seven keys even when a list is null; how a null list appears in the output
     * depends on the writer's null handling.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: AdvancedSearchResponse?,
    ) {
        // Only the field lists may be null here; a null response throws unless this adapter is
        // wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channels")
        nullableListOfChannelAdapter.toJson(writer, value_.channels)
        writer.name("genres")
        nullableListOfStringAdapter.toJson(writer, value_.genres)
        writer.name("actors")
        nullableListOfPersonAdapter.toJson(writer, value_.actors)
        writer.name("top")
        nullableListOfSearchMatchAdapter.toJson(writer, value_.top)
        writer.name("movies")
        nullableListOfEventWithContentAdapter.toJson(writer, value_.movies)
        writer.name("series")
        nullableListOfSeriesAdapter.toJson(writer, value_.series)
        writer.name("sports")
        nullableListOfSearchMatchAdapter.toJson(writer, value_.sports)
        writer.endObject()
    }
}
