/*
 * Maps RefreshTokensResponse to and from a JSON object that holds a single profileToken string.
 * Reading ignores every other key and rejects a JSON null token at once. It rejects an object
 * without the key after the object closes. Writing emits only profileToken.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RefreshTokensResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshTokensResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options
            .of("profileToken")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "profileToken",
        )

    /**
     * 43 equals 21 characters of prefix, 21 for RefreshTokensResponse and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(
            capacity = 43,
            builderAction = {
                append("GeneratedJsonAdapter(")
                append("RefreshTokensResponse")
                append(')')
            },
        )

    override fun fromJson(reader: JsonReader): RefreshTokensResponse {
        reader.beginObject()
        var profileToken: String? = null
        // With {"profileToken":"x","extra":1}, the first key matches index 0 and the second takes
        // the -1 branch, giving a response with token x.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    profileToken =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "profileToken",
                            "profileToken",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an empty object {}, profileToken stays null and this throws instead of building a
        // response.
        return RefreshTokensResponse(
            profileToken = profileToken ?: throw missingProperty(
                "profileToken",
                "profileToken",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RefreshTokensResponse?,
    ) {
        // A null value cannot be written directly; wrapping the adapter with nullSafe() makes it
        // emit JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profileToken")
        stringAdapter.toJson(writer, value_.profileToken)
        writer.endObject()
    }
}
