/*
 * Converts a jump-verification response between JSON and its Kotlin type. Only action is required.
 * jumpTo and fastForwardAd may be absent or null, and both cases end as null. Each field gets its
 * own adapter from the Moshi instance once, at construction, and fromJson and toJson reuse it.
 */
package ch.brironex.tv.data.ads

import com.squareup.moshi.Moshi

class JumpVerificationResponseJsonAdapter(
  moshi: Moshi,
) : com.squareup.moshi.JsonAdapter<JumpVerificationResponse>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("action", "jumpTo", "fastForwardAd")

  private val actionAdapter: com.squareup.moshi.JsonAdapter<JumpVerificationResponse.Action> =
      moshi.adapter(JumpVerificationResponse.Action::class.java, emptySet(), "action")

  /**
   * javaObjectType yields the boxed Long, so this adapter can return null where the primitive Long
   * adapter would throw.
   */
  private val nullableLongAdapter: com.squareup.moshi.JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "jumpToMillis")

  private val nullableFastForwardAdAdapter:
      com.squareup.moshi.JsonAdapter<Ad.FastForwardAd?> =
      moshi.adapter(Ad.FastForwardAd::class.java, emptySet(), "fastForwardAd")

  override fun toString(): String {
    // 46 characters: 21 for the prefix, 24 for JumpVerificationResponse and 1 for the parenthesis.
    val sb = StringBuilder(46)
    sb.append("GeneratedJsonAdapter(").append("JumpVerificationResponse").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): JumpVerificationResponse {
    var action: JumpVerificationResponse.Action? = null
    var jumpToMillis: Long? = null
    var fastForwardAd: Ad.FastForwardAd? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          action = actionAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("action", "action", reader)
        }
        1 -> {
          // With no null check here, a JSON null and a missing key both leave jumpToMillis null.
          jumpToMillis = nullableLongAdapter.fromJson(reader)
        }
        2 -> {
          fastForwardAd = nullableFastForwardAdAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JumpVerificationResponse(
        action = action ?: throw com.squareup.moshi.internal.Util.missingProperty("action", "action", reader),
        jumpToMillis = jumpToMillis,
        fastForwardAd = fastForwardAd,
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: JumpVerificationResponse?) {
    if (value == null) {
      // Null values are refused outright, so callers must wrap the adapter with nullSafe() to
      // write them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("jumpTo")
    nullableLongAdapter.toJson(writer, value.jumpToMillis)
    writer.name("fastForwardAd")
    nullableFastForwardAdAdapter.toJson(writer, value.fastForwardAd)
    writer.endObject()
  }
}
