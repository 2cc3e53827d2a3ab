/*
 * Converts a Series search result to and from a JSON object with twelve snake_case keys, fetching
 * one adapter per value type from Moshi at construction and reusing it on every call. fromJson
 * fills one local per key, matched by position in the options list, and builds the Series after
 * the closing brace. Only id and title are required, and the other ten properties stay null when
 * their key is absent or explicitly null. toJson writes all twelve keys in the same fixed order as
 * the options list.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EpgSearchResponseItem_SeriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EpgSearchResponseItem.Series>() {
  /**
   * Index order here is the branch order in fromJson: 0 is id, 2 is poster_url, 11 is channels, so
   * inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "poster_url",
      "language", "genres", "event_count", "episode_count", "season_count", "program_type",
      "series_type", "seasons", "channels")

  /**
   * Shared by id and title, and non-null values are enforced by the explicit checks after each
   * read rather than by this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "posterUrl")

  /**
   * One adapter serves both genres and channels, since both are read as nullable lists of strings.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "genres")

  /**
   * javaObjectType selects the boxed Integer rather than primitive int so that a JSON null can be
   * held; the same adapter reads event, episode and season counts.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "eventCount")

  private val nullableEpgProgramTypeAdapter: JsonAdapter<EpgProgramType?> =
      moshi.adapter<EpgProgramType?>(EpgProgramType::class.java, emptySet(), "programType")

  private val nullableEpgSeriesTypeAdapter: JsonAdapter<EpgSeriesType?> =
      moshi.adapter<EpgSeriesType?>(EpgSeriesType::class.java, emptySet(), "seriesType")

  private val nullableListOfSeasonAdapter: JsonAdapter<List<Season>?> =
      moshi.adapter<List<Season>?>(Types.newParameterizedType(List::class.java, Season::class.java),
      emptySet(), "seasons")

  /**
   * 50 = 21 for the "GeneratedJsonAdapter(" prefix, 28 for "EpgSearchResponseItem.Series", 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("EpgSearchResponseItem.Series").append(')')
    }

  override fun fromJson(reader: JsonReader): EpgSearchResponseItem.Series {
    var id: String? = null
    var title: String? = null
    var posterUrl: String? = null
    var language: String? = null
    var genres: List<String>? = null
    var eventCount: Int? = null
    var episodeCount: Int? = null
    var seasonCount: Int? = null
    var programType: EpgProgramType? = null
    var seriesType: EpgSeriesType? = null
    var seasons: List<Season>? = null
    var channels: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          val _v = this.stringAdapter.fromJson(reader)
          // An explicit null id fails here at once, reporting the reader's path, while a missing
          // id fails only after the whole object is read.
          if (_v == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          id = _v
        }
        1 -> {
          val _v = this.stringAdapter.fromJson(reader)
          if (_v == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
          title = _v
        }
        // Optional fields take the adapter result directly, so a JSON null for a repeated key
        // replaces any value an earlier occurrence set.
        2 -> {
          posterUrl = this.nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          language = this.nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          genres = this.nullableListOfStringAdapter.fromJson(reader)
        }
        5 -> {
          eventCount = this.nullableIntAdapter.fromJson(reader)
        }
        6 -> {
          episodeCount = this.nullableIntAdapter.fromJson(reader)
        }
        7 -> {
          seasonCount = this.nullableIntAdapter.fromJson(reader)
        }
        8 -> {
          programType = this.nullableEpgProgramTypeAdapter.fromJson(reader)
        }
        9 -> {
          seriesType = this.nullableEpgSeriesTypeAdapter.fromJson(reader)
        }
        10 -> {
          seasons = this.nullableListOfSeasonAdapter.fromJson(reader)
        }
        11 -> {
          channels = this.nullableListOfStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so an unknown structured field does
          // not throw the loop out of step with the keys.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before returning so that an enclosing reader, such as a list
    // adapter, resumes at the next element.
    reader.endObject()
    return EpgSearchResponseItem.Series(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        posterUrl = posterUrl,
        language = language,
        genres = genres,
        eventCount = eventCount,
        episodeCount = episodeCount,
        seasonCount = seasonCount,
        programType = programType,
        seriesType = seriesType,
        seasons = seasons,
        channels = channels
    )
  }

  /**
   * Null optional fields still have their names written; whether a null value appears in the
   * output depends on the nested adapter and on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: EpgSearchResponseItem.Series?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("poster_url")
    this.nullableStringAdapter.toJson(writer, value_.posterUrl)
    writer.name("language")
    this.nullableStringAdapter.toJson(writer, value_.language)
    writer.name("genres")
    this.nullableListOfStringAdapter.toJson(writer, value_.genres)
    writer.name("event_count")
    this.nullableIntAdapter.toJson(writer, value_.eventCount)
    writer.name("episode_count")
    this.nullableIntAdapter.toJson(writer, value_.episodeCount)
    writer.name("season_count")
    this.nullableIntAdapter.toJson(writer, value_.seasonCount)
    writer.name("program_type")
    this.nullableEpgProgramTypeAdapter.toJson(writer, value_.programType)
    writer.name("series_type")
    this.nullableEpgSeriesTypeAdapter.toJson(writer, value_.seriesType)
    writer.name("seasons")
    this.nullableListOfSeasonAdapter.toJson(writer, value_.seasons)
    writer.name("channels")
    this.nullableListOfStringAdapter.toJson(writer, value_.channels)
    writer.endObject()
  }
}
