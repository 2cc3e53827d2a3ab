/*
 * Converts JSON objects with twelve snake_case keys to and from ReplayChannelStreamResponse using
 * Moshi. Four delegate adapters, fetched from the Moshi instance at construction, handle the field
 * types. fromJson matches each key by its index in options, gathers the values in local nullable
 * variables, and builds the response only once all twelve have been seen. toJson writes the same
 * keys in the same order. A JSON null and an absent key both throw, so every field is required,
 * while keys not listed in options are skipped.
 */
package ch.brironex.tv.data.media.updated.api.response

import ch.brironex.tv.data.media.updated.StreamType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.net.URL

import org.joda.time.DateTime
import org.joda.time.Period

public class ReplayChannelStreamResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReplayChannelStreamResponse>() {
  /**
   * The index of each name here is what the when branches in fromJson match on, from 0 for
   * event_type to 11 for keep_alive_interval, so inserting or reordering a name shifts every
   * branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event_type", "stream_url",
      "buffer_start", "buffer_end", "event_start", "event_end", "event_prefix", "event_suffix",
      "content_lifetime", "stream_lifetime", "keep_alive_url", "keep_alive_interval")

  /**
   * Each delegate is looked up once with no qualifier annotations, and the last argument only
   * labels it. One adapter therefore serves every field of its type, e.g. dateTimeAdapter reads
   * all four timestamps and periodAdapter all five periods.
   */
  private val streamTypeAdapter: JsonAdapter<StreamType> =
      moshi.adapter(StreamType::class.java, emptySet(), "eventType")

  private val urlAdapter: JsonAdapter<URL> = moshi.adapter(URL::class.java, emptySet(), "streamUrl")

  private val dateTimeAdapter: JsonAdapter<DateTime> =
      moshi.adapter(DateTime::class.java, emptySet(), "bufferStart")

  private val periodAdapter: JsonAdapter<Period> =
      moshi.adapter(Period::class.java, emptySet(), "eventPrefix")

  /**
   * Capacity 49 is the exact length of the result: 21 characters for the prefix and opening
   * parenthesis, 27 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ReplayChannelStreamResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): ReplayChannelStreamResponse {
    // Every local starts as null, so null after the loop means the key never appeared. A repeated
    // key simply overwrites the earlier value.
    var eventType: StreamType? = null
    var streamUrl: URL? = null
    var bufferStart: DateTime? = null
    var bufferEnd: DateTime? = null
    var eventStart: DateTime? = null
    var eventEnd: DateTime? = null
    var eventPrefix: Period? = null
    var eventSuffix: Period? = null
    var contentLifetime: Period? = null
    var streamLifetime: Period? = null
    var keepAliveUrl: URL? = null
    var keepAliveInterval: Period? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds JSON null throws at once, naming both the Kotlin
        // property and the JSON key. An absent key is caught later by missingProperty.
        0 -> eventType = streamTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
            "event_type", reader)
        1 -> streamUrl = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamUrl",
            "stream_url", reader)
        2 -> bufferStart = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bufferStart",
            "buffer_start", reader)
        3 -> bufferEnd = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bufferEnd",
            "buffer_end", reader)
        4 -> eventStart = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventStart",
            "event_start", reader)
        5 -> eventEnd = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventEnd",
            "event_end", reader)
        6 -> eventPrefix = periodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventPrefix",
            "event_prefix", reader)
        7 -> eventSuffix = periodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventSuffix",
            "event_suffix", reader)
        8 -> contentLifetime = periodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentLifetime",
            "content_lifetime", reader)
        9 -> streamLifetime = periodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamLifetime",
            "stream_lifetime", reader)
        10 -> keepAliveUrl = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keepAliveUrl",
            "keep_alive_url", reader)
        11 -> keepAliveInterval = periodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keepAliveInterval",
            "keep_alive_interval", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // The result is built only after the closing brace is consumed. Any of the twelve fields still
    // null at this point throws, so a partial object never reaches the constructor.
    reader.endObject()
    return ReplayChannelStreamResponse(
      eventType = eventType ?: throw Util.missingProperty("eventType", "event_type", reader),
      streamUrl = streamUrl ?: throw Util.missingProperty("streamUrl", "stream_url", reader),
      bufferStart = bufferStart ?: throw Util.missingProperty("bufferStart", "buffer_start", reader),
      bufferEnd = bufferEnd ?: throw Util.missingProperty("bufferEnd", "buffer_end", reader),
      eventStart = eventStart ?: throw Util.missingProperty("eventStart", "event_start", reader),
      eventEnd = eventEnd ?: throw Util.missingProperty("eventEnd", "event_end", reader),
      eventPrefix = eventPrefix ?: throw Util.missingProperty("eventPrefix", "event_prefix",
          reader),
      eventSuffix = eventSuffix ?: throw Util.missingProperty("eventSuffix", "event_suffix",
          reader),
      contentLifetime = contentLifetime ?: throw Util.missingProperty("contentLifetime",
          "content_lifetime", reader),
      streamLifetime = streamLifetime ?: throw Util.missingProperty("streamLifetime",
          "stream_lifetime", reader),
      keepAliveUrl = keepAliveUrl ?: throw Util.missingProperty("keepAliveUrl", "keep_alive_url",
          reader),
      keepAliveInterval = keepAliveInterval ?: throw Util.missingProperty("keepAliveInterval",
          "keep_alive_interval", reader)
    )
  }

  /**
   * A null top-level value throws instead of being written as JSON null. Every field is then
   * written unconditionally in the same order as options, so the output always holds all twelve
   * keys.
   */
  public override fun toJson(writer: JsonWriter, value_: ReplayChannelStreamResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event_type")
    streamTypeAdapter.toJson(writer, value_.eventType)
    writer.name("stream_url")
    urlAdapter.toJson(writer, value_.streamUrl)
    writer.name("buffer_start")
    dateTimeAdapter.toJson(writer, value_.bufferStart)
    writer.name("buffer_end")
    dateTimeAdapter.toJson(writer, value_.bufferEnd)
    writer.name("event_start")
    dateTimeAdapter.toJson(writer, value_.eventStart)
    writer.name("event_end")
    dateTimeAdapter.toJson(writer, value_.eventEnd)
    writer.name("event_prefix")
    periodAdapter.toJson(writer, value_.eventPrefix)
    writer.name("event_suffix")
    periodAdapter.toJson(writer, value_.eventSuffix)
    writer.name("content_lifetime")
    periodAdapter.toJson(writer, value_.contentLifetime)
    writer.name("stream_lifetime")
    periodAdapter.toJson(writer, value_.streamLifetime)
    writer.name("keep_alive_url")
    urlAdapter.toJson(writer, value_.keepAliveUrl)
    writer.name("keep_alive_interval")
    periodAdapter.toJson(writer, value_.keepAliveInterval)
    writer.endObject()
  }
}
