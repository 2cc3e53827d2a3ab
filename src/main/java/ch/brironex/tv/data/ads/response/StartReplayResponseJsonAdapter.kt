/*
 * Converts between a JSON object and StartReplayResponse in both directions, with one delegate
 * adapter per field taken from the supplied Moshi instance. Reading walks the object's names once,
 * and the fields are checked for presence only after the object ends. The two required fields fail
 * on an explicit null and on absence, while replayAd accepts both. Writing emits the three names
 * in declaration order.
 */
package ch.brironex.tv.data.ads.response

import ch.brironex.tv.data.ads.Ad
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartReplayResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartReplayResponse>() {

    /**
     * selectName returns 0, 1 or 2 in this exact order, or -1 for a name not listed, so the order
     * here must match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("sessionId", "contentStartPosition", "replayAd")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "contentStartPosition")
    private val nullableReplayAdAdapter: JsonAdapter<Ad.ReplayAd?> = moshi.adapter(Ad.ReplayAd::class.java, emptySet(), "replayAd")

    override fun fromJson(reader: JsonReader): StartReplayResponse {
        var sessionId: String? = null
        var contentStartPosition: Long? = null
        var replayAd: Ad.ReplayAd? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "sessionId": null fails here with unexpectedNull, while a missing
                // key is only caught after the loop. A repeated key overwrites the earlier value,
                // so the last one wins.
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                1 -> contentStartPosition = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contentStartPosition", "contentStartPosition", reader)

                // A JSON null and an absent key both leave replayAd null.
                2 -> replayAd = nullableReplayAdAdapter.fromJson(reader)

                -1 -> {
                    // An unknown entry such as "extra": {...} is dropped as a whole, name and
                    // value, so newer server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty is thrown for whichever required field never appeared, with sessionId
        // checked first.
        return StartReplayResponse(
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
            contentStartPosition = contentStartPosition ?: throw Util.missingProperty("contentStartPosition", "contentStartPosition", reader),
            replayAd = replayAd,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StartReplayResponse?
    ) {
        // Only a non-null top-level value can be written.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("contentStartPosition")
        longAdapter.toJson(writer, value_.contentStartPosition)
        writer.name("replayAd")
        nullableReplayAdAdapter.toJson(writer, value_.replayAd)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 19 for the
     * class name and 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("StartReplayResponse")
        append(')')
    }
}
