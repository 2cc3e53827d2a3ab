/*
 * Reads and writes PurchasedPackage as a JSON object with three required string keys, all handled
 * by one shared String adapter. fromJson collects the keys in any order into nullable locals and
 * checks that each was present after the object closes. toJson writes them back in a fixed order.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PurchasedPackageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PurchasedPackage>() {
    /**
     * Positions 0 to 2 in this list match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of(
                "id",
                "name",
                "validUntil",
            )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * 38 is 21 prefix characters plus 16 for PurchasedPackage plus 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(
            capacity = 38,
            builderAction = {
                append("GeneratedJsonAdapter(")
                append("PurchasedPackage")
                append(')')
            },
        )

    override fun fromJson(reader: JsonReader): PurchasedPackage {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var validUntil: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under any of the three keys fails at once, and the error names the
                // key and the reader path.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                2 ->
                    validUntil =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "validUntil",
                            "validUntil",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name lets unknown keys pass without
                    // failing the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If, say, validUntil never appears, construction stops here with a missing-property
        // error. validUntil is kept as the raw string, with no date parsing.
        return PurchasedPackage(
            id = id ?: throw missingProperty("id", "id", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            validUntil = validUntil ?: throw missingProperty("validUntil", "validUntil", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PurchasedPackage?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("validUntil")
        stringAdapter.toJson(writer, value_.validUntil)
        writer.endObject()
    }
}
