/*
 * Reads and writes OnboardingResponseItem JSON objects through Moshi, using one String adapter for
 * both fields. fromJson matches keys against a fixed option list, skips unknown keys, and throws
 * when either field is null or absent.
 */
package ch.brironex.tv.data.onboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class OnboardingResponseItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnboardingResponseItem>() {
    /**
     * The order here fixes what selectName returns: 0 for id, 1 for page.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "page")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): OnboardingResponseItem {
        var id: String? = null
        var page: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, while an explicit JSON null throws
                // at once.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra payload fields
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A field that is still null here never appeared in the object, so it is reported as
        // missing.
        return OnboardingResponseItem(
            id ?: throw Util.missingProperty("id", "id", reader),
            page ?: throw Util.missingProperty("page", "page", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OnboardingResponseItem?) {
        // Null is rejected; wrap the adapter with nullSafe to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("page")
        stringAdapter.toJson(writer, value.page)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(")
            append("OnboardingResponseItem")
            append(')')
        }
}
