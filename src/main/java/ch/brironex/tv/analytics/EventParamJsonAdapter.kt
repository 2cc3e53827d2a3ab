/*
 * Converts EventParam to and from a JSON object with the string fields "name" and "value", passing
 * each string to Moshi's String adapter. Reading accepts the keys in any order, skips unknown
 * keys, and throws when a key is null or missing. Writing emits name, then value.
 */
package ch.brironex.tv.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
public class EventParamJsonAdapter(moshi: Moshi) : JsonAdapter<EventParam>() {
  /**
   * The key order here fixes the indices that selectName returns: 0 for "name", 1 for "value", and
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("EventParam").append(')') }

  override fun fromJson(reader: JsonReader): EventParam {
    var name: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are checked only after the whole object has been read, so {"value":"x"} fails
    // here with a missing-property error for name. If a key appears twice, its last value wins.
    return EventParam(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        value = value_ ?: throw Util.missingProperty("value_", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventParam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
