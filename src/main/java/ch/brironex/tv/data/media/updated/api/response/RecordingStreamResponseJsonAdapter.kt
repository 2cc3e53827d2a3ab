/*
 * Converts RecordingStreamResponse to and from JSON with Moshi, passing each value to one of four
 * sub-adapters chosen by field type. fromJson reads the object key by key and matches names
 * against a prepared options table. It keeps each value in a nullable local and rejects an
 * explicit null at once. Once the object closes, it rejects any field that never appeared and then
 * builds the response. toJson writes the same twelve keys in a fixed order, so its output read
 * back through fromJson gives an equal object.
 */
package ch.brironex.tv.data.media.updated.api.response

import ch.brironex.tv.data.media.updated.StreamType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import org.joda.time.Period
import java.net.URL

/**
 * The sub-adapters are looked up in property initializers, so building this adapter needs a Moshi
 * that can supply StreamType, URL, DateTime and Period adapters.
 */
class RecordingStreamResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecordingStreamResponse>() {

    /**
     * The position of each name here is the index selectName returns, so this order must match
     * branches 0 to 11 in fromJson; for example event_prefix sits at index 5 and fills
     * eventStartOffset.
     */
    private val options = JsonReader.Options.of(
        "event_type", "stream_url", "buffer_start", "buffer_end", "event_start", "event_prefix",
        "event_end", "event_suffix", "content_lifetime", "stream_lifetime", "keep_alive_url",
        "keep_alive_interval"
    )

    /**
     * The field name passed is that of the first field of this type; each adapter below is then
     * reused for every field of its type.
     */
    private val streamTypeAdapter = moshi.adapter<StreamType>(StreamType::class.java, emptySet(), "event_type")
    private val uRLAdapter = moshi.adapter<URL>(URL::class.java, emptySet(), "stream_url")
    private val dateTimeAdapter = moshi.adapter<DateTime>(DateTime::class.java, emptySet(), "buffer_start")
    private val periodAdapter = moshi.adapter<Period>(Period::class.java, emptySet(), "event_start_offset")

    /**
     * Reads exactly one JSON object; beginObject and endObject bracket the loop, so input that is
     * not an object fails at beginObject.
     */
    override fun fromJson(reader: JsonReader): RecordingStreamResponse {
        // Every field starts null, so after the loop a null local means the key never appeared,
        // while a JSON null value is rejected inside its branch.
        var eventType: StreamType? = null
        var streamUrl: URL? = null
        var bufferStart: DateTime? = null
        var bufferEnd: DateTime? = null
        var eventStart: DateTime? = null
        var eventStartOffset: Period? = null
        var eventEnd: DateTime? = null
        var eventEndOffset: Period? = null
        var contentLifetime: Period? = null
        var streamLifetime: Period? = null
        var keepAliveUrl: URL? = null
        var keepAliveInterval: Period? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch just assigns, so a duplicate key silently replaces the earlier value and
            // the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    eventType = streamTypeAdapter.fromJson(reader)
                    // A key that is present with a null value fails here, before the rest of the
                    // object is read.
                    if (eventType == null) {
                        throw Util.unexpectedNull(
                            "event_type",
                            "event_type", reader
                        )
                    }
                }
                1 -> {
                    streamUrl = uRLAdapter.fromJson(reader)
                    if (streamUrl == null) {
                        throw Util.unexpectedNull(
                            "stream_url",
                            "stream_url", reader
                        )
                    }
                }
                2 -> {
                    bufferStart = dateTimeAdapter.fromJson(reader)
                    if (bufferStart == null) {
                        throw Util.unexpectedNull(
                            "buffer_start",
                            "buffer_start", reader
                        )
                    }
                }
                3 -> {
                    bufferEnd = dateTimeAdapter.fromJson(reader)
                    if (bufferEnd == null) {
                        throw Util.unexpectedNull(
                            "buffer_end",
                            "buffer_end", reader
                        )
                    }
                }
                4 -> {
                    eventStart = dateTimeAdapter.fromJson(reader)
                    if (eventStart == null) {
                        throw Util.unexpectedNull(
                            "event_start",
                            "event_start", reader
                        )
                    }
                }
                // Util takes the Kotlin property name first and the JSON key second, which is why
                // this branch pairs event_start_offset with event_prefix.
                5 -> {
                    eventStartOffset = periodAdapter.fromJson(reader)
                    if (eventStartOffset == null) {
                        throw Util.unexpectedNull(
                            "event_start_offset", "event_prefix",
                            reader
                        )
                    }
                }
                6 -> {
                    eventEnd = dateTimeAdapter.fromJson(reader)
                    if (eventEnd == null) {
                        throw Util.unexpectedNull(
                            "event_end",
                            "event_end", reader
                        )
                    }
                }
                7 -> {
                    eventEndOffset = periodAdapter.fromJson(reader)
                    if (eventEndOffset == null) {
                        throw Util.unexpectedNull(
                            "event_end_offset", "event_suffix",
                            reader
                        )
                    }
                }
                8 -> {
                    contentLifetime = periodAdapter.fromJson(reader)
                    if (contentLifetime == null) {
                        throw Util.unexpectedNull(
                            "content_lifetime", "content_lifetime",
                            reader
                        )
                    }
                }
                9 -> {
                    streamLifetime = periodAdapter.fromJson(reader)
                    if (streamLifetime == null) {
                        throw Util.unexpectedNull(
                            "stream_lifetime", "stream_lifetime",
                            reader
                        )
                    }
                }
                10 -> {
                    keepAliveUrl = uRLAdapter.fromJson(reader)
                    if (keepAliveUrl == null) {
                        throw Util.unexpectedNull(
                            "keep_alive_url", "keep_alive_url",
                            reader
                        )
                    }
                }
                11 -> {
                    keepAliveInterval = periodAdapter.fromJson(reader)
                    if (keepAliveInterval == null) {
                        throw Util.unexpectedNull(
                            "keep_alive_interval", "keep_alive_interval",
                            reader
                        )
                    }
                }
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value must be skipped, or the next read would start in the wrong
                    // place.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the presence checks, so unknown keys have all been skipped
        // and the reader sits after the object when an error is raised.
        reader.endObject()
        // Checks run in declaration order, so if event_type and stream_url are both absent, only
        // event_type is reported.
        if (eventType == null) {
            throw Util.missingProperty("event_type", "event_type", reader)
        }
        if (streamUrl == null) {
            throw Util.missingProperty("stream_url", "stream_url", reader)
        }
        if (bufferStart == null) {
            throw Util.missingProperty("buffer_start", "buffer_start", reader)
        }
        if (bufferEnd == null) {
            throw Util.missingProperty("buffer_end", "buffer_end", reader)
        }
        if (eventStart == null) {
            throw Util.missingProperty("event_start", "event_start", reader)
        }
        if (eventStartOffset == null) {
            throw Util.missingProperty("event_start_offset", "event_prefix", reader)
        }
        if (eventEnd == null) {
            throw Util.missingProperty("event_end", "event_end", reader)
        }
        if (eventEndOffset == null) {
            throw Util.missingProperty("event_end_offset", "event_suffix", reader)
        }
        if (contentLifetime == null) {
            throw Util.missingProperty(
                "content_lifetime", "content_lifetime",
                reader
            )
        }
        if (streamLifetime == null) {
            throw Util.missingProperty("stream_lifetime", "stream_lifetime", reader)
        }
        if (keepAliveUrl == null) {
            throw Util.missingProperty("keep_alive_url", "keep_alive_url", reader)
        }
        if (keepAliveInterval == null) {
            throw Util.missingProperty(
                "keep_alive_interval", "keep_alive_interval",
                reader
            )
        }
        // The checks above smart-cast every local to non-null, and the arguments are passed by
        // position in the data class's declaration order, so reordering either side would swap
        // values of the same type.
        return RecordingStreamResponse(
            eventType,
            streamUrl,
            bufferStart,
            bufferEnd,
            eventStart,
            eventStartOffset,
            eventEnd,
            eventEndOffset,
            contentLifetime,
            streamLifetime,
            keepAliveUrl,
            keepAliveInterval
        )
    }

    /**
     * Writes all twelve fields every time; there is no optional output because the model has no
     * nullable fields.
     */
    override fun toJson(writer: JsonWriter, value_: RecordingStreamResponse?) {
        // A null response cannot be written as JSON null here; callers that need that must use
        // this adapter's nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_type")
        streamTypeAdapter.toJson(writer, value_.event_type)
        writer.name("stream_url")
        uRLAdapter.toJson(writer, value_.stream_url)
        writer.name("buffer_start")
        dateTimeAdapter.toJson(writer, value_.buffer_start)
        writer.name("buffer_end")
        dateTimeAdapter.toJson(writer, value_.buffer_end)
        writer.name("event_start")
        dateTimeAdapter.toJson(writer, value_.event_start)
        // The property event_start_offset is written under its JSON key event_prefix, mirroring
        // index 5 in fromJson; event_suffix below does the same for event_end_offset.
        writer.name("event_prefix")
        periodAdapter.toJson(writer, value_.event_start_offset)
        writer.name("event_end")
        dateTimeAdapter.toJson(writer, value_.event_end)
        writer.name("event_suffix")
        periodAdapter.toJson(writer, value_.event_end_offset)
        writer.name("content_lifetime")
        periodAdapter.toJson(writer, value_.content_lifetime)
        writer.name("stream_lifetime")
        periodAdapter.toJson(writer, value_.stream_lifetime)
        writer.name("keep_alive_url")
        uRLAdapter.toJson(writer, value_.keep_alive_url)
        writer.name("keep_alive_interval")
        periodAdapter.toJson(writer, value_.keep_alive_interval)
        writer.endObject()
    }

    /**
     * The capacity of 45 equals the result's length: 21 characters for "GeneratedJsonAdapter(", 23
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("RecordingStreamResponse")
                .append(')')
        }
    }
}
