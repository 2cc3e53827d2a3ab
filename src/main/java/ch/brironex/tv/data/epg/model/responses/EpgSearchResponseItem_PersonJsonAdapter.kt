/*
 * Converts a person search result between JSON and EpgSearchResponseItem.Person, where all four
 * fields are optional. Unlike the other adapters in this package, nothing here throws for a
 * missing key or a JSON null; either case leaves the field null. Unknown keys are skipped, and the
 * four known keys are written back in a fixed order.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@OptIn(ExperimentalStdlibApi::class)
public class EpgSearchResponseItem_PersonJsonAdapter(moshi: Moshi) :
    JsonAdapter<EpgSearchResponseItem.Person>() {
  /**
   * Indices 0 to 3 map to name, roles, genres and channels in the when block below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "roles", "genres",
      "channels")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  /**
   * This adapter is shared by roles, genres and channels, which are all lists of strings.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "roles")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("EpgSearchResponseItem.Person").append(')') }

  override fun fromJson(reader: JsonReader): EpgSearchResponseItem.Person {
    var name: String? = null
    var roles: List<String>? = null
    var genres: List<String>? = null
    var channels: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is stored as it is, so a later null for a repeated key clears an earlier
        // value.
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> roles = nullableListOfStringAdapter.fromJson(reader)
        2 -> genres = nullableListOfStringAdapter.fromJson(reader)
        3 -> channels = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No checks come before construction, so an empty object {} yields a Person with four null
    // fields.
    return EpgSearchResponseItem.Person(
        name = name,
        roles = roles,
        genres = genres,
        channels = channels
    )
  }

  override fun toJson(writer: JsonWriter, value_: EpgSearchResponseItem.Person?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null fields still pass through the adapters, and whether their names appear in the output
    // depends on the writer's serializeNulls setting.
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("roles")
    nullableListOfStringAdapter.toJson(writer, value_.roles)
    writer.name("genres")
    nullableListOfStringAdapter.toJson(writer, value_.genres)
    writer.name("channels")
    nullableListOfStringAdapter.toJson(writer, value_.channels)
    writer.endObject()
  }
}
