/*
 * Reads and writes a genre entry that holds a name and a list of related strings. Parsing accepts
 * both keys in any order and skips any other key. Both keys must be present and non-null before
 * the Genre is built. Writing emits name first, then related.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
public class EpgSearchResponseItem_GenreJsonAdapter(moshi: Moshi) :
    JsonAdapter<EpgSearchResponseItem.Genre>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "related")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * The list type is built with Types.newParameterizedType because List<String> loses its element
   * type at runtime, and a lookup with the plain List class would not tell Moshi to read strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "related")

  /**
   * The buffer size of 49 is 21 prefix characters, 27 for the type name and one for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("EpgSearchResponseItem.Genre").append(')') }

  override fun fromJson(reader: JsonReader): EpgSearchResponseItem.Genre {
    var name: String? = null
    var related: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // An empty array is accepted and yields an empty list; only a JSON null fails at this
        // point.
        1 -> related = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("related",
            "related", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"name":"Drama"}, the loop ends with related still null, so this step throws instead of
    // building a genre without a related list.
    return EpgSearchResponseItem.Genre(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        related = related ?: throw Util.missingProperty("related", "related", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EpgSearchResponseItem.Genre?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("related")
    listOfStringAdapter.toJson(writer, value_.related)
    writer.endObject()
  }
}
