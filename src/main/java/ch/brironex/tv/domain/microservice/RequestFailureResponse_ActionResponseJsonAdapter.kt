/*
 * Reads and writes RequestFailureResponse.ActionResponse as a JSON object with the string fields
 * name and type, using Moshi. fromJson walks the object once, matching keys through the prebuilt
 * Options, and builds the result only after the object is closed, so a missing field can be
 * reported. toJson always writes both fields, name then type, and refuses a null value.
 */
package ch.brironex.tv.domain.microservice

import ch.brironex.tv.domain.microservice.RequestFailureResponse.ActionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestFailureResponse_ActionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActionResponse>() {
    /**
     * selectName returns an index into this list, so 0 means name and 1 means type; reordering the
     * strings would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("RequestFailureResponse.ActionResponse").append(')') }

    override fun fromJson(reader: JsonReader): ActionResponse {
        var name: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values; a repeated key
            // keeps its last value.
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here as unexpectedNull, while an absent key fails
                // later as missingProperty.
                0 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActionResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
