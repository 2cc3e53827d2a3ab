/*
 * Converts CreateProfileResponse to and from a JSON object that holds one required profileId
 * string. fromJson keeps the profileId value, skips any other key along with its value, and fails
 * after the closing brace if profileId never appeared. toJson writes just that key.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * This is generated code. *
 */
public class CreateProfileResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateProfileResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profileId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "profileId")

  /**
   * The capacity 43 is the exact result length: 21 characters for the prefix, 21 for the type name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CreateProfileResponse").append(')') }

  public override fun fromJson(reader: JsonReader): CreateProfileResponse {
    var profileId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A profileId that is explicitly null fails here, while a missing profileId fails later at
        // construction.
        0 -> profileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileId",
            "profileId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateProfileResponse(
        profileId = profileId ?: throw Util.missingProperty("profileId", "profileId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateProfileResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profileId")
    stringAdapter.toJson(writer, value_.profileId)
    writer.endObject()
  }
}
