/*
 * Converts CreateProfileRequestBody to and from a JSON object with Moshi. fromJson reads keys in
 * any order into local nullable variables and matches them through the options table, so branch
 * numbers follow that table's order. Unknown keys are skipped. Only name is required, and the
 * object is built once the closing brace is reached. toJson always writes all six keys in one
 * fixed order, whatever order the input had.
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
public class CreateProfileRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateProfileRequestBody>() {
  /**
   * selectName returns a key's position in this list, so the when branches 0 to 5 in fromJson
   * depend on this exact order, and inserting or reordering a name shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "pinCode",
      "isAdultContentAccessShown", "isLoginPinProtected", "personalizedRecommendationsEnabled",
      "isFirstInstallationDone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pinCode")

  /**
   * javaObjectType gives the boxed Boolean type, so a JSON null can be held, and the four optional
   * flags share this one adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAdultContentAccessShown")

  /**
   * The capacity 46 is the exact length of the result: 21 characters for the prefix with its
   * parenthesis, 24 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CreateProfileRequestBody").append(')') }

  public override fun fromJson(reader: JsonReader): CreateProfileRequestBody {
    var name: String? = null
    var pinCode: String? = null
    var isAdultContentAccessShown: Boolean? = null
    var isLoginPinProtected: Boolean? = null
    var personalizedRecommendationsEnabled: Boolean? = null
    var isFirstInstallationDone: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for name fails here at once, while an absent name key is only
        // caught after the loop by missingProperty, so the two cases raise different errors.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // For the optional keys, an explicit null and an absent key both leave the local null; if
        // a key repeats, the last value read wins.
        1 -> pinCode = nullableStringAdapter.fromJson(reader)
        2 -> isAdultContentAccessShown = nullableBooleanAdapter.fromJson(reader)
        3 -> isLoginPinProtected = nullableBooleanAdapter.fromJson(reader)
        4 -> personalizedRecommendationsEnabled = nullableBooleanAdapter.fromJson(reader)
        5 -> isFirstInstallationDone = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent or null optional flags reach the constructor as null rather than false, so the
    // receiver must tell "unset" from "false" itself.
    return CreateProfileRequestBody(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        pinCode = pinCode,
        isAdultContentAccessShown = isAdultContentAccessShown,
        isLoginPinProtected = isLoginPinProtected,
        personalizedRecommendationsEnabled = personalizedRecommendationsEnabled,
        isFirstInstallationDone = isFirstInstallationDone
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateProfileRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null optional fields are still passed to their adapters, so how they appear in the output
    // depends on the writer's null settings.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("pinCode")
    nullableStringAdapter.toJson(writer, value_.pinCode)
    writer.name("isAdultContentAccessShown")
    nullableBooleanAdapter.toJson(writer, value_.isAdultContentAccessShown)
    writer.name("isLoginPinProtected")
    nullableBooleanAdapter.toJson(writer, value_.isLoginPinProtected)
    writer.name("personalizedRecommendationsEnabled")
    nullableBooleanAdapter.toJson(writer, value_.personalizedRecommendationsEnabled)
    writer.name("isFirstInstallationDone")
    nullableBooleanAdapter.toJson(writer, value_.isFirstInstallationDone)
    writer.endObject()
  }
}
