/*
 * Reads and writes the StartLiveResponse object, whose only required key is sessionId. fromJson
 * scans every key, keeps sessionId through the String adapter and skips the rest. It builds the
 * result only after endObject. It fails if sessionId is null or never appears. toJson writes back
 * a single-key object.
 */
package ch.brironex.tv.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [StartLiveResponse].
 */
class StartLiveResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StartLiveResponse>() {
    private val options = JsonReader.Options.of("sessionId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    override fun fromJson(reader: JsonReader): StartLiveResponse? {
        reader.beginObject()
        var sessionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here, while a missing key fails only when the result is
                // built below.
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys other than sessionId are dropped together with their values, so extra
                    // fields in the reply are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StartLiveResponse(
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartLiveResponse?) {
        if (value_ == null) {
            // A null value is rejected instead of being written; callers needing null must use
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(StartLiveResponse)")
}
