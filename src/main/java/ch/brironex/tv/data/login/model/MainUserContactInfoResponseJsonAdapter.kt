/*
 * Maps JSON objects to and from MainUserContactInfoResponse with Moshi, using a non-null String
 * adapter for userName and a nullable one for the two contact fields. Reading accepts the three
 * keys in any order, skips unknown keys and requires only userName.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MainUserContactInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MainUserContactInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userName", "eMailAddress",
            "mobileNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userName")

    /**
     * This adapter accepts a JSON null, so eMailAddress and mobileNumber end up null whether they
     * are sent as null or left out.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "eMailAddress")

    /**
     * The capacity of 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("MainUserContactInfoResponse").append(')') }

    override fun fromJson(reader: JsonReader): MainUserContactInfoResponse {
        var userName: String? = null
        var eMailAddress: String? = null
        var mobileNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName", "userName", reader)
                1 -> eMailAddress = nullableStringAdapter.fromJson(reader)
                2 -> mobileNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only userName can fail here, and the optional locals pass straight through, so
        // {"userName":"x"} yields null email and null mobile.
        return MainUserContactInfoResponse(
            userName = userName ?: throw Util.missingProperty("userName", "userName", reader),
            eMailAddress = eMailAddress,
            mobileNumber = mobileNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: MainUserContactInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("eMailAddress")
        // A null optional field is still handed to the nullable adapter rather than skipped, so
        // whether a null shows up in the output depends on the writer's null-serialization
        // setting.
        nullableStringAdapter.toJson(writer, value_.eMailAddress)
        writer.name("mobileNumber")
        nullableStringAdapter.toJson(writer, value_.mobileNumber)
        writer.endObject()
    }
}
