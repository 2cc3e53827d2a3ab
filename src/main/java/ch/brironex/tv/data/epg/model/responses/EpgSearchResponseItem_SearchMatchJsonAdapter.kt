/*
 * Reads and writes a SearchMatch as a JSON object with a required "type" key and a required "data"
 * key, handing each value to an adapter fetched once from the supplied Moshi instance. fromJson
 * accepts the keys in any order, matches each name by its position in the options list, skips
 * unknown keys, and builds the result only after the closing brace, failing if either key was
 * absent or null. toJson always writes "type" first and then "data".
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.json.JSONObject

class EpgSearchResponseItem_SearchMatchJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EpgSearchResponseItem.SearchMatch>() {
  /**
   * Position matters: selectName returns 0 for "type" and 1 for "data", and those numbers are the
   * branch labels in fromJson, so reordering the names breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

  private val searchItemTypeAdapter: JsonAdapter<SearchItemType> =
      moshi.adapter<SearchItemType>(SearchItemType::class.java, emptySet(), "type")

  private val jSONObjectAdapter: JsonAdapter<JSONObject> =
      moshi.adapter<JSONObject>(JSONObject::class.java, emptySet(), "data")

  /**
   * Capacity 55 is the exact length: 21 for "GeneratedJsonAdapter(", 33 for
   * "EpgSearchResponseItem.SearchMatch", 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("EpgSearchResponseItem.SearchMatch").append(')')
    }

  override fun fromJson(reader: JsonReader): EpgSearchResponseItem.SearchMatch {
    var type_: SearchItemType? = null
    var data_: JSONObject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          val _v = this.searchItemTypeAdapter.fromJson(reader)
          if (_v == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          type_ = _v
        }
        1 -> {
          val _v = this.jSONObjectAdapter.fromJson(reader)
          if (_v == null) {
            throw Util.unexpectedNull("data_", "data", reader)
          }
          data_ = _v
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key overwrites the earlier value, while a key never seen leaves its local null
    // and throws missingProperty here, after the whole object has been read.
    return EpgSearchResponseItem.SearchMatch(
        type = type_ ?: throw Util.missingProperty("type", "type", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EpgSearchResponseItem.SearchMatch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    this.searchItemTypeAdapter.toJson(writer, value_.type)
    writer.name("data")
    this.jSONObjectAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
