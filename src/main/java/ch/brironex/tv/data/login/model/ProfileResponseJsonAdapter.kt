/*
 * Converts ProfileResponse to and from a JSON object with Moshi. fromJson reads keys in any order
 * and maps each to an index through the options table. It keeps each value in a nullable local and
 * builds the result only after the object closes, so required fields are checked once. toJson
 * writes the four keys in a fixed order. The options, the when branches and the written keys must
 * change together.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ProfileResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileResponse>() {
    /**
     * selectName returns positions in this list, so in fromJson 0 is id, 1 the PIN flag, 2
     * isMainProfile and 3 name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of(
                "id",
                "isLoginPinProtectionEnabled",
                "isMainProfile",
                "name",
            )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "id",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isLoginPinProtectionEnabled",
        )
    /**
     * name is the one field read without a null check, so a JSON null or a missing name passes
     * through as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "name",
        )

    /**
     * Capacity 37 is the exact length: 21 characters of prefix, 15 for ProfileResponse and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String =
        buildString(
            capacity = 37,
            builderAction = {
                append("GeneratedJsonAdapter(")
                append("ProfileResponse")
                append(')')
            },
        )

    override fun fromJson(reader: JsonReader): ProfileResponse {
        reader.beginObject()
        var id: String? = null
        var isLoginPinProtectionEnabled: Boolean? = null
        var isMainProfile: Boolean? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field is rejected here. A missing key is
                // rejected separately, after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> isLoginPinProtectionEnabled =
                    booleanAdapter.fromJson(
                        reader,
                    )
                        ?: throw unexpectedNull(
                            "isLoginPinProtectionEnabled",
                            "isLoginPinProtectionEnabled",
                            reader,
                        )
                2 -> isMainProfile =
                    booleanAdapter.fromJson(
                        reader,
                    )
                        ?: throw unexpectedNull(
                            "isMainProfile",
                            "isMainProfile",
                            reader,
                        )
                3 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their whole value, including nested
                    // arrays or objects, so extra fields in the input don't break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null left here means the key never appeared. For example
        // {"id":"a","isMainProfile":true} fails on isLoginPinProtectionEnabled, while a missing
        // name just yields null.
        return ProfileResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            isLoginPinProtectionEnabled =
                isLoginPinProtectionEnabled ?: throw missingProperty(
                    "isLoginPinProtectionEnabled",
                    "isLoginPinProtectionEnabled",
                    reader,
                ),
            isMainProfile =
                isMainProfile ?: throw missingProperty(
                    "isMainProfile",
                    "isMainProfile",
                    reader,
                ),
            name = name,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProfileResponse?,
    ) {
        // Null input is refused rather than written as JSON null; callers that need JSON null wrap
        // the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("isLoginPinProtectionEnabled")
        booleanAdapter.toJson(writer, value_.isLoginPinProtectionEnabled)
        writer.name("isMainProfile")
        booleanAdapter.toJson(writer, value_.isMainProfile)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
