/*
 * Reads and writes StartRecordingRequest as a JSON object with eight keys. The three required keys
 * go through non-null adapters and fail when they are null or missing. The five optional keys go
 * through nullable adapters, so a null or absent key just leaves its property null. fromJson
 * collects values into locals in any key order and builds the object only after endObject. toJson
 * emits all eight keys in a fixed order.
 */
package ch.brironex.tv.data.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartRecordingRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartRecordingRequest>() {
    /**
     * The order of these names fixes the selectName indices: 0–2 are the required keys, 3 is
     * recordingId, 4 isSeriesRecording, 5 replayWindow, 6 bookmarkPosition and 7 bookingTime.
     * Reordering them breaks the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channelId",
        "epgEventStart",
        "epgEventEnd",
        "recordingId",
        "isSeriesRecording",
        "replayWindow",
        "bookmarkPosition",
        "bookingTime",
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channelId")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "epgEventStartMillis")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "recordingId")
    /**
     * javaObjectType requests the boxed Boolean, so the adapter can carry null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSeriesRecording")
    /**
     * One boxed Long adapter serves replayWindow, bookmarkPosition and bookingTime.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "replayWindow")

    override fun fromJson(reader: JsonReader): StartRecordingRequest {
        var channelId: String? = null
        var epgEventStartMillis: Long? = null
        var epgEventEndMillis: Long? = null
        // The optional locals start as null, so any key missing from the JSON stays null in the
        // result without an error.
        var recordingId: String? = null
        var isSeriesRecording: Boolean? = null
        var replayWindow: Long? = null
        var bookmarkPosition: Long? = null
        var bookingTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channelId", "channelId", reader)
                1 -> epgEventStartMillis = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("epgEventStartMillis", "epgEventStart", reader)
                2 -> epgEventEndMillis = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("epgEventEndMillis", "epgEventEnd", reader)
                // Optional keys accept null and assign it directly. A later duplicate key
                // overwrites the earlier value.
                3 -> recordingId = nullableStringAdapter.fromJson(reader)
                4 -> isSeriesRecording = nullableBooleanAdapter.fromJson(reader)
                5 -> replayWindow = nullableLongAdapter.fromJson(reader)
                6 -> bookmarkPosition = nullableLongAdapter.fromJson(reader)
                7 -> bookingTime = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys, for which selectName returns -1, are skipped by name and
                    // value, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"channelId":"c","epgEventStart":1,"epgEventEnd":2,"bookingTime":null}
        // yields a request with all five optional properties null. Leaving out epgEventEnd instead
        // throws missingProperty here.
        return StartRecordingRequest(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            epgEventStartMillis = epgEventStartMillis
                ?: throw Util.missingProperty("epgEventStartMillis", "epgEventStart", reader),
            epgEventEndMillis = epgEventEndMillis
                ?: throw Util.missingProperty("epgEventEndMillis", "epgEventEnd", reader),
            recordingId = recordingId,
            isSeriesRecording = isSeriesRecording,
            replayWindow = replayWindow,
            bookmarkPosition = bookmarkPosition,
            bookingTime = bookingTime,
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartRecordingRequest?) {
        // A null top-level value is refused, so writing one requires wrapping this adapter with
        // nullSafe().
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
        // Each optional key is named even when its value is null. Whether the key then appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("recordingId")
        nullableStringAdapter.toJson(writer, value_.recordingId)
        writer.name("isSeriesRecording")
        nullableBooleanAdapter.toJson(writer, value_.isSeriesRecording)
        writer.name("replayWindow")
        nullableLongAdapter.toJson(writer, value_.replayWindow)
        writer.name("bookmarkPosition")
        nullableLongAdapter.toJson(writer, value_.bookmarkPosition)
        writer.name("bookingTime")
        nullableLongAdapter.toJson(writer, value_.bookingTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StartRecordingRequest)"
}
