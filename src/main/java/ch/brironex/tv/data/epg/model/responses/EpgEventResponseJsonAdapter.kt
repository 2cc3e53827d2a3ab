/*
 * Reads and writes EpgEventResponse as a JSON object with the keys event and content. Each nested
 * value goes to the adapter that Moshi supplies for its type. Both keys must be present and
 * non-null, and any other keys are skipped.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EpgEventResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EpgEventResponse>() {
  /**
   * selectName returns 0 for event and 1 for content, which matches the branches of the when
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event", "content")

  private val epgEventAdapter: JsonAdapter<EpgEvent> = moshi.adapter<EpgEvent>(EpgEvent::class.java,
      emptySet(), "event")

  private val epgContentAdapter: JsonAdapter<EpgContent> =
      moshi.adapter<EpgContent>(EpgContent::class.java, emptySet(), "content")

  override fun fromJson(reader: JsonReader): EpgEventResponse {
    var event: EpgEvent? = null
    var content: EpgContent? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The inner adapter consumes the whole nested object before the loop asks for the next
          // key. A null value here fails immediately.
          event = epgEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event",
              reader)
        }
        1 -> {
          content = epgContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is reported only here, after the whole object has been read. The event key is
    // checked first, so an empty object reports event.
    return EpgEventResponse(
        event = event ?: throw Util.missingProperty("event", "event", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EpgEventResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    epgEventAdapter.toJson(writer, value_.event)
    writer.name("content")
    epgContentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * The capacity of 38 equals the length of GeneratedJsonAdapter(EpgEventResponse).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("EpgEventResponse").append(')') }
}
