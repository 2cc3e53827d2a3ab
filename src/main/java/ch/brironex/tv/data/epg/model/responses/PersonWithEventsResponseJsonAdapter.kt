/*
 * Reads and writes PersonWithEventsResponse as a JSON object with "person" and "contents" keys.
 * Each value is handed to an adapter that is taken from the Moshi instance when this adapter is
 * built. fromJson accepts the two keys in any order and skips unknown ones. It fails if either
 * value is null or absent. toJson writes both keys in a fixed order.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PersonWithEventsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonWithEventsResponse>() {
    /**
     * Order matters here: selectName returns 0 for "person" and 1 for "contents", which matches
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("person", "contents")

    private val personAdapter: JsonAdapter<EpgSearchResponseItem.Person> =
        moshi.adapter(EpgSearchResponseItem.Person::class.java, emptySet(), "person")

    private val listOfSearchMatchAdapter: JsonAdapter<List<EpgSearchResponseItem.SearchMatch>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EpgSearchResponseItem.SearchMatch::class.java
            ), emptySet(), "contents"
        )

    override fun toString(): String = "GeneratedJsonAdapter(" + "PersonWithEventsResponse" + ")"

    override fun fromJson(reader: JsonReader): PersonWithEventsResponse {
        var person: EpgSearchResponseItem.Person? = null
        var contents: List<EpgSearchResponseItem.SearchMatch>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    person = personAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("person", "person", reader)

                1 ->
                    contents = listOfSearchMatchAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contents", "contents", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader on the next key, so
                    // extra fields in the response are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here means the key never appeared, because an explicit JSON null has already
        // thrown. For example, {"person":{...}} alone throws a missing-property error for
        // contents.
        return PersonWithEventsResponse(
            person = person ?: throw Util.missingProperty("person", "person", reader),
            contents = contents ?: throw Util.missingProperty("contents", "contents", reader)
        )
    }

    /**
     * A null response is refused instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PersonWithEventsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("person")
        personAdapter.toJson(writer, value_.person)
        writer.name("contents")
        listOfSearchMatchAdapter.toJson(writer, value_.contents)
        writer.endObject()
    }
}
