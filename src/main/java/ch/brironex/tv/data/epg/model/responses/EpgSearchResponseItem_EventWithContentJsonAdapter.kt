/*
 * Maps a search result that pairs an event with its content to and from a JSON object with the
 * keys event and content. Each side is parsed and written by the adapters Moshi supplies for
 * EpgEvent and EpgContent, so the nested structure and its checks live in those adapters. Both
 * keys are required and must be non-null, and any other key is skipped.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
public class EpgSearchResponseItem_EventWithContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<EpgSearchResponseItem.EventWithContent>() {
  /**
   * Index 0 is event and index 1 is content, and the when branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event", "content")

  private val epgEventAdapter: JsonAdapter<EpgEvent> = moshi.adapter<EpgEvent>(EpgEvent::class.java,
      emptySet(), "event")

  private val epgContentAdapter: JsonAdapter<EpgContent> = moshi.adapter<EpgContent>(EpgContent::class.java,
      emptySet(), "content")

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("EpgSearchResponseItem.EventWithContent").append(')') }

  override fun fromJson(reader: JsonReader): EpgSearchResponseItem.EventWithContent {
    var event: EpgEvent? = null
    var content: EpgContent? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> event = epgEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event",
            reader)
        1 -> content = epgContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are discarded without building any value, whatever their nesting depth.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If content is absent, the event already read is thrown away and the whole item fails with a
    // missing-property error.
    return EpgSearchResponseItem.EventWithContent(
        event = event ?: throw Util.missingProperty("event", "event", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EpgSearchResponseItem.EventWithContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always holds both keys, with event first.
    writer.beginObject()
    writer.name("event")
    epgEventAdapter.toJson(writer, value_.event)
    writer.name("content")
    epgContentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
