/*
 * Converts LiveChannelStreamResponse to and from a JSON object with Moshi, handing each field to a
 * sub-adapter fetched once at construction. Reading stores each known key in a nullable local,
 * skips unknown keys, and builds the response only after the object closes. A missing or null
 * field therefore fails with an exception that names it. Writing emits all four keys in a fixed
 * order.
 */
package ch.brironex.tv.data.media.updated.api.response

import ch.brironex.tv.data.media.updated.StreamType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.net.URL
import org.joda.time.Period

/**
 * JSON adapter for LiveChannelStreamResponse.
 */

class LiveChannelStreamResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LiveChannelStreamResponse>() {
    
    /**
     * The key order here sets the indices 0 to 3 that selectName returns, so reordering it would
     * misroute the branches in fromJson.
     */
    private val options = JsonReader.Options.of("event_type", "stream_url", "keep_alive_url", "keep_alive_interval")
    private val streamTypeAdapter: JsonAdapter<StreamType> =
        moshi.adapter(StreamType::class.java, emptySet(), "event_type")
    /**
     * This one URL adapter serves both stream_url and keep_alive_url.
     */
    private val urlAdapter: JsonAdapter<URL> = moshi.adapter(URL::class.java, emptySet(), "stream_url")
    private val periodAdapter: JsonAdapter<Period> =
        moshi.adapter(Period::class.java, emptySet(), "keep_alive_interval")

    /**
     * The capacity 47 is the exact length of the result: 21 + 25 + 1 characters.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("LiveChannelStreamResponse").append(')')
    }
    
    override fun fromJson(reader: JsonReader): LiveChannelStreamResponse {
        var eventType: StreamType? = null
        var streamUrl: URL? = null
        var keepAliveUrl: URL? = null
        var keepAliveInterval: Period? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a matching key in options, or -1 for any other name. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> eventType = streamTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("event_type", "event_type", reader)
                1 -> streamUrl = urlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stream_url", "stream_url", reader)
                2 -> keepAliveUrl = urlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("keep_alive_url", "keep_alive_url", reader)
                3 -> keepAliveInterval = periodAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("keep_alive_interval", "keep_alive_interval", reader)
                -1 -> {
                    // Dropping both the name and the value of an unknown pair keeps the reader at
                    // the start of the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Presence is checked only here, so keys may arrive in any order. For example, an object
        // without keep_alive_url is read to its end and then throws missingProperty.
        return LiveChannelStreamResponse(
            event_type = eventType ?: throw Util.missingProperty("event_type", "event_type", reader),
            stream_url = streamUrl ?: throw Util.missingProperty("stream_url", "stream_url", reader),
            keep_alive_url = keepAliveUrl ?: throw Util.missingProperty("keep_alive_url", "keep_alive_url", reader),
            keep_alive_interval = keepAliveInterval
                ?: throw Util.missingProperty("keep_alive_interval", "keep_alive_interval", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: LiveChannelStreamResponse?) {
        // Only non-null values are written, so any nullable handling must come from a wrapping
        // adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each through the adapter used to read it.
        writer.beginObject()
        writer.name("event_type")
        streamTypeAdapter.toJson(writer, value.event_type)
        writer.name("stream_url")
        urlAdapter.toJson(writer, value.stream_url)
        writer.name("keep_alive_url")
        urlAdapter.toJson(writer, value.keep_alive_url)
        writer.name("keep_alive_interval")
        periodAdapter.toJson(writer, value.keep_alive_interval)
        writer.endObject()
    }
}
