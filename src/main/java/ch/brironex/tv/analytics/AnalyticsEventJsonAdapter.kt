/*
 * Converts AnalyticsEvent to and from JSON objects with the keys name, params and meta, handing
 * each value to a Moshi adapter. While reading, a bit mask records which optional keys appeared.
 * When both appeared, the plain constructor is used; otherwise a cached reflective defaults
 * constructor fills in the missing ones.
 */
package ch.brironex.tv.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnalyticsEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AnalyticsEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "params", "meta")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfEventParamAdapter: JsonAdapter<List<EventParam>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EventParam::class.java),
      emptySet(), "params")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "meta")

  /**
   * Looked up lazily on first need and then cached; volatile so other threads see the stored
   * reference.
   */
  @Volatile
  private var constructorRef: Constructor<AnalyticsEvent>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AnalyticsEvent").append(')') }

  override fun fromJson(reader: JsonReader): AnalyticsEvent {
    var name: String? = null
    var params: List<EventParam>? = null
    var meta: Map<String, String>? = null
    // All bits start set. Bit 1 is cleared when params is read and bit 2 when meta is read. Name
    // has no bit because it is required.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any known key throws instead of falling back to a default.
        0 -> {
          // name
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          // params
          params = listOfEventParamAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("params", "params", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // meta
          meta =
              mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta",
                  reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both optional keys present, the mask is -1 with bits 1 and 2 cleared, which is
    // 0xfffffff9.
    if (mask0 == 0xfffffff9.toInt()) {
      return AnalyticsEvent(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        params = params!!,
        meta = meta!!
      )
    }
    val localConstructor = constructorRef ?:
        AnalyticsEvent::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    // For JSON holding only name, the mask stays -1, so the constructor uses the declared
    // defaults, an empty list and an empty map, for params and meta.
    return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        params,
        meta,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AnalyticsEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("params")
    listOfEventParamAdapter.toJson(writer, value_.params)
    writer.name("meta")
    mapOfStringStringAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
