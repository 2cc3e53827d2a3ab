/*
 * Reads and writes a GenreWithEventsResponse as a JSON object holding a "genre" object and a
 * "contents" array, and both keys are required. The genre goes to whatever adapter Moshi supplies
 * for Genre, and the array goes to a List adapter whose elements pass through Moshi's adapter for
 * SearchMatch. As in the other adapters, keys are matched by position in the options list, unknown
 * keys are skipped, and the response is built only after the closing brace.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GenreWithEventsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenreWithEventsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("genre", "contents")

  private val genreAdapter: JsonAdapter<EpgSearchResponseItem.Genre> =
      moshi.adapter<EpgSearchResponseItem.Genre>(EpgSearchResponseItem.Genre::class.java,
      emptySet(), "genre")

  /**
   * Types.newParameterizedType keeps the element type, which a plain List class would lose to
   * erasure, so Moshi can choose an element adapter.
   */
  private val listOfSearchMatchAdapter: JsonAdapter<List<EpgSearchResponseItem.SearchMatch>> =
      moshi.adapter<List<EpgSearchResponseItem.SearchMatch>>(Types.newParameterizedType(List::class.java,
      EpgSearchResponseItem.SearchMatch::class.java), emptySet(), "contents")

  /**
   * 45 = 21 for the prefix, 23 for "GenreWithEventsResponse", 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GenreWithEventsResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): GenreWithEventsResponse {
    var genre: EpgSearchResponseItem.Genre? = null
    var contents: List<EpgSearchResponseItem.SearchMatch>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          val _v = this.genreAdapter.fromJson(reader)
          if (_v == null) {
            throw Util.unexpectedNull("genre", "genre", reader)
          }
          genre = _v
        }
        1 -> {
          // An empty array is accepted and yields an empty list, and only a null or a missing
          // "contents" key fails.
          val _v = this.listOfSearchMatchAdapter.fromJson(reader)
          if (_v == null) {
            throw Util.unexpectedNull("contents", "contents", reader)
          }
          contents = _v
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run after endObject, so a missing key is reported only once the whole object has
    // been consumed.
    return GenreWithEventsResponse(
        genre = genre ?: throw Util.missingProperty("genre", "genre", reader),
        contents = contents ?: throw Util.missingProperty("contents", "contents", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenreWithEventsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("genre")
    this.genreAdapter.toJson(writer, value_.genre)
    writer.name("contents")
    this.listOfSearchMatchAdapter.toJson(writer, value_.contents)
    writer.endObject()
  }
}
