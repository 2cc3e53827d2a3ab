/*
 * Converts EpgEvent to and from a JSON object with the keys id, channel_id, start and end.
 * fromJson walks the object once and matches each key against the prebuilt options to choose which
 * local to fill. It builds the event only after the closing brace, so a missing key is found only
 * at that point. toJson writes the four keys in a fixed order. Both string fields share one Moshi
 * string adapter, and both timestamps share the DateTime adapter that the given Moshi instance
 * supplies.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import org.joda.time.DateTime

class EpgEventJsonAdapter(moshi: Moshi) : JsonAdapter<EpgEvent>() {
  /**
   * The index of each name here is what selectName returns: 0 is id, 1 is channel_id, 2 is start
   * and 3 is end.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "channel_id", "start",
      "end")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter<DateTime>(DateTime::class.java,
      emptySet(), "start")

  override fun fromJson(reader: JsonReader): EpgEvent {
    var id: String? = null
    var channelId: String? = null
    var start: DateTime? = null
    var end: DateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is none of the four, so its value is skipped and unknown keys
      // are tolerated.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a known key fails at once, while an absent key is caught
          // only after the loop.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
              "channel_id", reader)
        }
        2 -> {
          start = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
              reader)
        }
        3 -> {
          end = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local still null here was never present in the object. For example, an object with only
    // id and start fails on channel_id, because that field is checked before end.
    return EpgEvent(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        channelId = channelId ?: throw Util.missingProperty("channelId", "channel_id", reader),
        start = start ?: throw Util.missingProperty("start", "start", reader),
        end = end ?: throw Util.missingProperty("end", "end", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EpgEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("channel_id")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("start")
    dateTimeAdapter.toJson(writer, value_.start)
    writer.name("end")
    dateTimeAdapter.toJson(writer, value_.end)
    writer.endObject()
  }

  /**
   * The capacity of 30 is exactly the length of GeneratedJsonAdapter(EpgEvent).
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("EpgEvent").append(')') }
}
