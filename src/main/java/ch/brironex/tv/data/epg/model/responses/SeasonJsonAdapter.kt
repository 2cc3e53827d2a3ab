/*
 * Converts Season to and from a JSON object with "episodes" and "number" keys, using list and Int
 * adapters taken from the Moshi instance passed in. The episode list may be null or missing and
 * then stays null. The number must be present and non-null. toJson always writes both keys,
 * passing the episode list to its adapter even when it is null.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeasonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Season>() {
    private val options: JsonReader.Options = JsonReader.Options.of("episodes", "number")

    private val nullableListOfEventWithContentAdapter:
            JsonAdapter<List<EpgSearchResponseItem.EventWithContent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EpgSearchResponseItem.EventWithContent::class.java
            ), emptySet(), "episodes"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "number")

    override fun toString(): String = "GeneratedJsonAdapter(" + "Season" + ")"

    override fun fromJson(reader: JsonReader): Season {
        var episodes: List<EpgSearchResponseItem.EventWithContent>? = null
        var number: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here: a JSON null or an absent key both leave episodes
                // null, which the constructor accepts.
                0 ->
                    episodes = nullableListOfEventWithContentAdapter.fromJson(reader)

                1 ->
                    number = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("number", "number", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped as name plus value so the loop resumes on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // number is still null only if its key never appeared. For example, {"episodes":[]} fails
        // with a missing-property error naming number.
        return Season(
            episodes = episodes,
            number = number ?: throw Util.missingProperty("number", "number", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Season?) {
        // A null Season itself is refused; callers that need nulls must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("episodes")
        nullableListOfEventWithContentAdapter.toJson(writer, value_.episodes)
        writer.name("number")
        intAdapter.toJson(writer, value_.number)
        writer.endObject()
    }
}
