/*
 * Converts StartReplayRequest to and from a JSON object with Moshi, mapping the Kotlin property
 * names onto the JSON keys epgEventStart and epgEventEnd. Reading collects each known key into a
 * nullable local, skips unknown keys, and builds the request only after the object is closed.
 * Writing emits all three fields in a fixed order. The indices that fromJson branches on follow
 * the order of names in options.
 */
package ch.brironex.tv.data.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartReplayRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartReplayRequest>() {
    /**
     * Index order matters: 0 is channelId, 1 is epgEventStart and 2 is epgEventEnd, matching the
     * when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("channelId", "epgEventStart", "epgEventEnd")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channelId")

    /**
     * Both timestamp fields share this adapter for the primitive long type.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "epgEventStartMillis")

    override fun toString(): String = "GeneratedJsonAdapter(${"StartReplayRequest"})"

    override fun fromJson(reader: JsonReader): StartReplayRequest {
        var channelId: String? = null
        var epgEventStartMillis: Long? = null
        var epgEventEndMillis: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not listed in options, so extra fields in the
            // payload are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws, and the error names both the property and the key;
                // a repeated key overwrites the earlier value.
                0 -> channelId =
                    stringAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull(
                        "channelId",
                        "channelId",
                        reader,
                    )
                1 -> epgEventStartMillis =
                    longAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull(
                        "epgEventStartMillis",
                        "epgEventStart",
                        reader,
                    )
                2 -> epgEventEndMillis =
                    longAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull(
                        "epgEventEndMillis",
                        "epgEventEnd",
                        reader,
                    )
            }
        }
        reader.endObject()
        // Any key absent from the object leaves its local null and throws a missing-property
        // error; for example, {"channelId":"x","epgEventStart":1} fails on epgEventEnd.
        return StartReplayRequest(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            epgEventStartMillis = epgEventStartMillis ?: throw Util.missingProperty("epgEventStartMillis", "epgEventStart", reader),
            epgEventEndMillis = epgEventEndMillis ?: throw Util.missingProperty("epgEventEndMillis", "epgEventEnd", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StartReplayRequest?,
    ) {
        // A null request is refused here rather than written as JSON null; callers must wrap the
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("epgEventStart")
        longAdapter.toJson(writer, value_.epgEventStartMillis)
        writer.name("epgEventEnd")
        longAdapter.toJson(writer, value_.epgEventEndMillis)
        writer.endObject()
    }
}
