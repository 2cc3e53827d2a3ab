/*
 * Converts StartLiveRequest to and from a JSON object with the keys channelId, epgEventStart and
 * epgEventEnd. fromJson reads the object once and matches each key against options to pick a
 * field, so the keys may come in any order. It builds the request only after endObject. toJson
 * writes the three keys in a fixed order, using the same delegate adapters that were obtained once
 * from the Moshi instance.
 */
package ch.brironex.tv.data.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartLiveRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartLiveRequest>() {
    /**
     * The order of these names fixes the indices that selectName returns: 0 is channelId, 1 is
     * epgEventStart and 2 is epgEventEnd. The when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("channelId", "epgEventStart", "epgEventEnd")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channelId")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "epgEventStartMillis")

    override fun fromJson(reader: JsonReader): StartLiveRequest {
        // These nullable locals record whether each key was seen. A repeated key overwrites the
        // earlier value.
        var channelId: String? = null
        var epgEventStartMillis: Long? = null
        var epgEventEndMillis: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails at once. unexpectedNull reports
                // both the property name and the JSON key.
                0 -> channelId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channelId", "channelId", reader)
                1 -> epgEventStartMillis = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("epgEventStartMillis", "epgEventStart", reader)
                2 -> epgEventEndMillis = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("epgEventEndMillis", "epgEventEnd", reader)
                -1 -> {
                    // Unknown keys give -1, and skipping both the name and the value keeps the
                    // reader aligned. For example,
                    // {"channelId":"a","x":1,"epgEventStart":5,"epgEventEnd":9} yields
                    // StartLiveRequest("a", 5, 9).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared is reported only here, after the whole object has
        // been consumed.
        return StartLiveRequest(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            epgEventStartMillis = epgEventStartMillis
                ?: throw Util.missingProperty("epgEventStartMillis", "epgEventStart", reader),
            epgEventEndMillis = epgEventEndMillis
                ?: throw Util.missingProperty("epgEventEndMillis", "epgEventEnd", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartLiveRequest?) {
        // A null request is rejected rather than written. Callers that need nulls must wrap this
        // adapter with nullSafe().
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

    override fun toString(): String = "GeneratedJsonAdapter(StartLiveRequest)"
}
