/*
 * Converts one channel object of the search response between JSON and
 * EpgSearchResponseItem.Channel using Moshi's streaming reader and writer. Reading stores each of
 * the seven known keys in a local nullable variable, matching names through the options table. The
 * channel is built only after the object closes, so every field must have appeared with a non-null
 * value. Writing emits the same seven keys in a fixed order. Both delegate adapters are fetched
 * once from the Moshi instance at construction and reused by every call.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
public class EpgSearchResponseItem_ChannelJsonAdapter(moshi: Moshi) :
    JsonAdapter<EpgSearchResponseItem.Channel>() {
  /**
   * The order of keys here fixes the indices that selectName returns and that the branches in
   * fromJson match on, so inserting a key would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "is_adult", "is_hd",
      "logo_url", "channel_number", "replay_into_past")

  /**
   * One string adapter serves all five string fields; the name given at lookup does not tie it to
   * id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isAdult")

  /**
   * The capacity of 51 is the exact result length: 21 characters of prefix, 29 for the type name
   * and one closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("EpgSearchResponseItem.Channel").append(')') }

  override fun fromJson(reader: JsonReader): EpgSearchResponseItem.Channel {
    var id: String? = null
    var name: String? = null
    var isAdult: Boolean? = null
    var isHd: Boolean? = null
    var logoUrl: String? = null
    var channelNumber: String? = null
    var replayIntoPast: String? = null
    reader.beginObject()
    // If a key repeats within the object, it is read again and the later value replaces the
    // earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here at once, and the error names both
        // the Kotlin property and the JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> isAdult = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdult",
            "is_adult", reader)
        3 -> isHd = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHd", "is_hd",
            reader)
        4 -> logoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl",
            "logo_url", reader)
        5 -> channelNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelNumber",
            "channel_number", reader)
        6 -> replayIntoPast = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replayIntoPast",
            "replay_into_past", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value right after its name keeps the reader aligned, and a nested object
          // or array under an unknown key is passed over whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null and raises a missing-property error, so
    // an object lacking replay_into_past is rejected even if the other six keys are present.
    return EpgSearchResponseItem.Channel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        isAdult = isAdult ?: throw Util.missingProperty("isAdult", "is_adult", reader),
        isHd = isHd ?: throw Util.missingProperty("isHd", "is_hd", reader),
        logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logo_url", reader),
        channelNumber = channelNumber ?: throw Util.missingProperty("channelNumber",
            "channel_number", reader),
        replayIntoPast = replayIntoPast ?: throw Util.missingProperty("replayIntoPast",
            "replay_into_past", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EpgSearchResponseItem.Channel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order whatever order they were read in, so a read followed
    // by a write may reorder a source object and always drops unknown keys.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("is_adult")
    booleanAdapter.toJson(writer, value_.isAdult)
    writer.name("is_hd")
    booleanAdapter.toJson(writer, value_.isHd)
    writer.name("logo_url")
    stringAdapter.toJson(writer, value_.logoUrl)
    writer.name("channel_number")
    stringAdapter.toJson(writer, value_.channelNumber)
    writer.name("replay_into_past")
    stringAdapter.toJson(writer, value_.replayIntoPast)
    writer.endObject()
  }
}
