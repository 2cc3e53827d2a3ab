/*
 * Converts Ad.ReplayAd to and from a JSON object with the keys adUrl, adsViewId, countdownDelay
 * and countdownDuration, the last two filling the countdownDelayMillis and countdownDurationMillis
 * properties. fromJson matches each key by its index in options and collects the values into
 * nullable locals. It builds the object only after the whole JSON object has been read. toJson
 * writes the same four keys in a fixed order, and both directions share the string and long
 * adapters obtained from Moshi at construction.
 */
package ch.brironex.tv.data.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [Ad.ReplayAd]
 */
class Ad_ReplayAdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Ad.ReplayAd>() {
  /**
   * The order matters, because the index that selectName returns for each key is what the when
   * branches 0 to 3 test.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adUrl", "adsViewId", "countdownDelay",
      "countdownDuration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adUrl")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "countdownDelayMillis")

  public override fun toString(): String = "GeneratedJsonAdapter(" + "Ad.ReplayAd" + ")"

  public override fun fromJson(reader: JsonReader): Ad.ReplayAd {
    var adUrl: String? = null
    var adsViewId: String? = null
    var countdownDelayMillis: Long? = null
    var countdownDurationMillis: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins; for example,
      // {"countdownDelay":1000,"countdownDelay":2000} yields 2000.
      when (reader.selectName(options)) {
        0 -> adUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adUrl", "adUrl",
              reader)
        1 -> adsViewId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsViewId",
            "adsViewId", reader)
        2 -> countdownDelayMillis = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("countdownDelayMillis", "countdownDelay", reader)
        3 -> countdownDurationMillis = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("countdownDurationMillis", "countdownDuration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys not listed in options, such as "extra":1, make selectName return -1, and skipping
          // the value as well leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit JSON null fails earlier with unexpectedNull, while a key absent from the object
    // fails here with missingProperty, so all four keys are required.
    return Ad.ReplayAd(
        adUrl = adUrl ?: throw Util.missingProperty("adUrl", "adUrl", reader),
        adsViewId = adsViewId ?: throw Util.missingProperty("adsViewId", "adsViewId", reader),
        countdownDelayMillis = countdownDelayMillis ?: throw
            Util.missingProperty("countdownDelayMillis", "countdownDelay", reader),
        countdownDurationMillis = countdownDurationMillis ?: throw
            Util.missingProperty("countdownDurationMillis", "countdownDuration", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Ad.ReplayAd?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adUrl")
    stringAdapter.toJson(writer, value_.adUrl)
    writer.name("adsViewId")
    stringAdapter.toJson(writer, value_.adsViewId)
    writer.name("countdownDelay")
    longAdapter.toJson(writer, value_.countdownDelayMillis)
    writer.name("countdownDuration")
    longAdapter.toJson(writer, value_.countdownDurationMillis)
    writer.endObject()
  }
}
