/*
 * Converts a jump-notification request between a JSON object and its Kotlin type, mapping the keys
 * from, to, epgEventStart and epgEventEnd onto four required Long properties. fromJson scans the
 * object once, collecting each known key into a nullable local, and builds the result only after
 * endObject. toJson writes the same four keys back in a fixed order. Both directions share one
 * Long adapter taken from the Moshi instance at construction.
 */
package ch.brironex.tv.data.ads

import com.squareup.moshi.Moshi

class JumpNotificationRequestJsonAdapter(
  moshi: Moshi,
) : com.squareup.moshi.JsonAdapter<JumpNotificationRequest>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the when
   * branches 0 to 3 below.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("from", "to", "epgEventStart", "epgEventEnd")

  private val longAdapter: com.squareup.moshi.JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "fromMillis")

  override fun toString(): String {
    // Capacity 45 is the exact length: 21 for the prefix, 23 for the type name and 1 for the
    // closing parenthesis.
    val sb = StringBuilder(45)
    sb.append("GeneratedJsonAdapter(").append("JumpNotificationRequest").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): JumpNotificationRequest {
    var fromMillis: Long? = null
    var toMillis: Long? = null
    var epgStartDateMillis: Long? = null
    var epgEndDateMillis: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here with unexpectedNull, which names both the
          // Kotlin property and the JSON key.
          fromMillis = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("fromMillis", "from", reader)
        }
        1 -> {
          toMillis = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("toMillis", "to", reader)
        }
        2 -> {
          epgStartDateMillis = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("epgStartDateMillis", "epgEventStart", reader)
        }
        3 -> {
          epgEndDateMillis = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("epgEndDateMillis", "epgEventEnd", reader)
        }
        -1 -> {
          // An unknown key gives -1, and both its name and its value must be skipped to keep the
          // reader on the next key. A repeated key simply overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and fails with missingProperty.
    return JumpNotificationRequest(
        fromMillis = fromMillis ?: throw com.squareup.moshi.internal.Util.missingProperty("fromMillis", "from", reader),
        toMillis = toMillis ?: throw com.squareup.moshi.internal.Util.missingProperty("toMillis", "to", reader),
        epgStartDateMillis = epgStartDateMillis ?: throw com.squareup.moshi.internal.Util.missingProperty("epgStartDateMillis", "epgEventStart", reader),
        epgEndDateMillis = epgEndDateMillis ?: throw com.squareup.moshi.internal.Util.missingProperty("epgEndDateMillis", "epgEventEnd", reader),
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: JumpNotificationRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    longAdapter.toJson(writer, value.fromMillis)
    writer.name("to")
    longAdapter.toJson(writer, value.toMillis)
    writer.name("epgEventStart")
    longAdapter.toJson(writer, value.epgStartDateMillis)
    writer.name("epgEventEnd")
    longAdapter.toJson(writer, value.epgEndDateMillis)
    writer.endObject()
  }
}
