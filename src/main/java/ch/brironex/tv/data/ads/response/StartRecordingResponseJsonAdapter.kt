/*
 * Reads and writes the StartRecordingResponse object, with two required keys and one optional key.
 * fromJson walks the object once, sending each matched key to the adapter for its type and keeping
 * the value in a local. Unknown keys are skipped. After endObject it builds the result, failing
 * only if sessionId or contentStartPosition is missing. replayAd simply stays null when it is
 * absent. toJson writes the three keys in the same order as options.
 */
package ch.brironex.tv.data.ads.response

import ch.brironex.tv.data.ads.Ad
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [StartRecordingResponse].
 */
class StartRecordingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StartRecordingResponse>() {
    /**
     * The positions 0, 1 and 2 in this list are the branch numbers used in fromJson.
     */
    private val options = JsonReader.Options.of("sessionId", "contentStartPosition", "replayAd")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "contentStartPosition")
    /**
     * The nullable ReplayAd type lets a JSON null pass without an error.
     */
    private val nullableReplayAdAdapter: JsonAdapter<Ad.ReplayAd?> = moshi.adapter(Ad.ReplayAd::class.java, emptySet(), "replayAd")

    override fun fromJson(reader: JsonReader): StartRecordingResponse? {
        reader.beginObject()
        var sessionId: String? = null
        var contenStartPosition: Long? = null
        var replayAd: Ad.ReplayAd? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // sessionId and contentStartPosition reject an explicit null at once.
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                1 -> contenStartPosition = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentStartPosition", "contentStartPosition", reader)
                // replayAd keeps null, and a later duplicate key overwrites an earlier value.
                2 -> replayAd = nullableReplayAdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unmatched keys are skipped with their full value so the reader stays
                    // positioned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a reply {"sessionId":"s","contentStartPosition":0} is valid and gives
        // replayAd null, while leaving out contentStartPosition fails here.
        return StartRecordingResponse(
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
            contentStartPosition = contenStartPosition ?: throw Util.missingProperty("contentStartPosition", "contentStartPosition", reader),
            replayAd = replayAd
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartRecordingResponse?) {
        if (value_ == null) {
            // Writing null requires the nullSafe wrapper around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("contentStartPosition")
        longAdapter.toJson(writer, value_.contentStartPosition)
        writer.name("replayAd")
        // The replayAd key is always named even when its value is null, and the null value is
        // handed to the adapter.
        nullableReplayAdAdapter.toJson(writer, value_.replayAd)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(StartRecordingResponse)")
}
