/*
 * Reads and writes AuthenticateResponse JSON by handing each field to a Moshi adapter that is
 * looked up once at construction. fromJson matches keys by their index in options, skips unknown
 * keys, and rejects null or missing fields. toJson writes the three fields in a fixed order.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AuthenticateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthenticateResponse>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is contractId, 1 is
   * serviceUrls, 2 is profiles.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contractId", "serviceUrls",
      "profiles")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contractId")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "serviceUrls")

  private val listOfProfileResponseAdapter: JsonAdapter<List<ProfileResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProfileResponse::class.java),
      emptySet(), "profiles")

  /**
   * 42 is only the initial capacity of the builder.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AuthenticateResponse").append(')')
  }

  /**
   * If a key appears twice, the last value wins. A JSON null for any of the three fields throws at
   * once rather than being stored.
   */
  override fun fromJson(reader: JsonReader): AuthenticateResponse {
    var contractId: String? = null
    var serviceUrls: Map<String, String>? = null
    var profiles: List<ProfileResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> contractId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contractId",
            "contractId", reader)
        1 -> serviceUrls = mapOfStringStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serviceUrls", "serviceUrls", reader)
        2 -> profiles = listOfProfileResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("profiles", "profiles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are found only after the whole object has been read, so {"contractId":"a"}
    // fails here on serviceUrls.
    return AuthenticateResponse(
        contractId = contractId ?: throw Util.missingProperty("contractId", "contractId", reader),
        serviceUrls = serviceUrls ?: throw Util.missingProperty("serviceUrls", "serviceUrls",
            reader),
        profiles = profiles ?: throw Util.missingProperty("profiles", "profiles", reader)
    )
  }

  /**
   * The field names written here are the same names that options reads, so output from toJson can
   * be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: AuthenticateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contractId")
    stringAdapter.toJson(writer, value_.contractId)
    writer.name("serviceUrls")
    mapOfStringStringAdapter.toJson(writer, value_.serviceUrls)
    writer.name("profiles")
    listOfProfileResponseAdapter.toJson(writer, value_.profiles)
    writer.endObject()
  }
}
