/*
 * Converts Channel objects to and from JSON objects with Moshi. fromJson reads keys in any order
 * and matches each against a fixed list of twenty JSON names. It hands each value to one of four
 * per-type adapters taken from the Moshi instance at construction. After the object closes, it
 * builds a Channel only if all twenty keys were seen. toJson always writes the same twenty keys in
 * one fixed order. Only two JSON keys differ from the property they fill: lcn fills
 * logicalChannelNumber and hasNPVR fills isAllowedToBookRecordings.
 */
package ch.brironex.tv.data.channels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChannelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Channel>() {
  /**
   * selectName returns a key's position in this list, or -1 if the key is absent. The order must
   * match the numbered branches in fromJson, so "lcn" yields 3 and lands in logicalChannelNumber.
   */
  private val options: JsonReader.Options = 
      JsonReader.Options.of("id",
      "name",
      "logoUri",
      "lcn",
      "isAdult",
      "isEncrypted",
      "rollingBufferId",
      "maxReplayDuration",
      "hasNPVR",
      "recordingAndReplayAllowedSince",
      "recordingAndReplayAllowedTill",
      "isSubscribed",
      "hasAlternativeAds",
      "hasAdSkipping",
      "hasForwardRewind",
      "hasLivePause",
      "hasMarkers",
      "hasReplay",
      "hasStartOver",
      "resolution")
  /**
   * Serves all six String properties: id, name, logoUri, rollingBufferId, maxReplayDuration and
   * resolution.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
  /**
   * Used only for the lcn key.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "logicalChannelNumber")
  /**
   * Serves eleven Boolean properties, from isAdult through hasStartOver, including hasNPVR.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isAdult")
  /**
   * Used only for recordingAndReplayAllowedSince and recordingAndReplayAllowedTill.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "recordingAndReplayAllowedSince")

  /**
   * The capacity of 29 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 7 for "Channel" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Channel").append(')') }

  /**
   * Each local starts as null to mean "key not yet seen". Values are checked twice: an explicit
   * JSON null is rejected as soon as it is read, and an absent key is rejected after the object
   * ends.
   */
  public override fun fromJson(reader: JsonReader): Channel {
    var id: String? = null
    var name: String? = null
    var logoUri: String? = null
    var logicalChannelNumber: Int? = null
    var isAdult: Boolean? = null
    var isEncrypted: Boolean? = null
    var rollingBufferId: String? = null
    var maxReplayDuration: String? = null
    var isAllowedToBookRecordings: Boolean? = null
    var recordingAndReplayAllowedSince: Long? = null
    var recordingAndReplayAllowedTill: Long? = null
    var isSubscribed: Boolean? = null
    var hasAlternativeAds: Boolean? = null
    var hasAdSkipping: Boolean? = null
    var hasForwardRewind: Boolean? = null
    var hasLivePause: Boolean? = null
    var hasMarkers: Boolean? = null
    var hasReplay: Boolean? = null
    var hasStartOver: Boolean? = null
    var resolution: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, because each branch
      // simply reassigns its local.
      when (reader.selectName(options)) {
        // unexpectedNull receives both the Kotlin property name and the JSON key, so the error
        // message can name each of them.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> logoUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUri",
            "logoUri", reader)
        // The JSON key is "lcn", so the error names it alongside logicalChannelNumber.
        3 -> logicalChannelNumber = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("logicalChannelNumber", "lcn", reader)
        4 -> isAdult = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdult",
            "isAdult", reader)
        5 -> isEncrypted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEncrypted",
            "isEncrypted", reader)
        6 -> rollingBufferId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("rollingBufferId", "rollingBufferId", reader)
        7 -> maxReplayDuration = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("maxReplayDuration", "maxReplayDuration", reader)
        // The JSON key "hasNPVR" fills isAllowedToBookRecordings.
        8 -> isAllowedToBookRecordings = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isAllowedToBookRecordings", "hasNPVR", reader)
        9 -> recordingAndReplayAllowedSince = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("recordingAndReplayAllowedSince",
                "recordingAndReplayAllowedSince", reader)
        10 -> recordingAndReplayAllowedTill = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("recordingAndReplayAllowedTill",
                "recordingAndReplayAllowedTill", reader)
        11 -> isSubscribed = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isSubscribed", "isSubscribed", reader)
        12 -> hasAlternativeAds = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasAlternativeAds", "hasAlternativeAds", reader)
        13 -> hasAdSkipping = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasAdSkipping", "hasAdSkipping", reader)
        14 -> hasForwardRewind = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasForwardRewind", "hasForwardRewind", reader)
        15 -> hasLivePause = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasLivePause", "hasLivePause", reader)
        16 -> hasMarkers = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasMarkers", "hasMarkers", reader)
        17 -> hasReplay = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasReplay", "hasReplay", reader)
        18 -> hasStartOver = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasStartOver", "hasStartOver", reader)
        19 -> resolution = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resolution", "resolution", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the value must both be consumed. skipValue discards nested objects or
          // arrays whole, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop to consume the closing brace before the Channel is built.
    reader.endObject()
    // No field has a default value. For example, an object that lacks only "hasMarkers" reaches
    // this point with hasMarkers still null, so missingProperty is thrown and no Channel is
    // returned.
    return Channel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        logoUri = logoUri ?: throw Util.missingProperty("logoUri", "logoUri", reader),
        logicalChannelNumber = logicalChannelNumber ?:
            throw Util.missingProperty("logicalChannelNumber", "lcn", reader),
        isAdult = isAdult ?: throw Util.missingProperty("isAdult", "isAdult", reader),
        isEncrypted = isEncrypted ?: throw Util.missingProperty("isEncrypted", "isEncrypted",
            reader),
        rollingBufferId = rollingBufferId ?: throw Util.missingProperty("rollingBufferId",
            "rollingBufferId", reader),
        maxReplayDuration = maxReplayDuration ?: throw Util.missingProperty("maxReplayDuration",
            "maxReplayDuration", reader),
        isAllowedToBookRecordings = isAllowedToBookRecordings ?:
            throw Util.missingProperty("isAllowedToBookRecordings", "hasNPVR", reader),
        recordingAndReplayAllowedSince = recordingAndReplayAllowedSince ?:
            throw Util.missingProperty("recordingAndReplayAllowedSince",
                "recordingAndReplayAllowedSince", reader),
        recordingAndReplayAllowedTill = recordingAndReplayAllowedTill ?:
            throw Util.missingProperty("recordingAndReplayAllowedTill",
                "recordingAndReplayAllowedTill", reader),
        isSubscribed = isSubscribed ?: throw Util.missingProperty("isSubscribed", "isSubscribed",
            reader),
        hasAlternativeAds = hasAlternativeAds ?:
            throw Util.missingProperty("hasAlternativeAds", "hasAlternativeAds", reader),
        hasAdSkipping = hasAdSkipping ?: throw Util.missingProperty("hasAdSkipping",
            "hasAdSkipping", reader),
        hasForwardRewind = hasForwardRewind ?:
            throw Util.missingProperty("hasForwardRewind", "hasForwardRewind", reader),
        hasLivePause = hasLivePause ?: throw Util.missingProperty("hasLivePause", "hasLivePause",
            reader),
        hasMarkers = hasMarkers ?: throw Util.missingProperty("hasMarkers", "hasMarkers", reader),
        hasReplay = hasReplay ?: throw Util.missingProperty("hasReplay", "hasReplay", reader),
        hasStartOver = hasStartOver ?: throw Util.missingProperty("hasStartOver", "hasStartOver",
            reader),
        resolution = resolution ?: throw Util.missingProperty("resolution", "resolution", reader)
    )
  }

  /**
   * A null Channel is refused here rather than written as JSON null; nullable output requires
   * wrapping this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: Channel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on every call, in the same order as the options list, using the JSON
    // names rather than the property names.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("logoUri")
    stringAdapter.toJson(writer, value_.logoUri)
    // logicalChannelNumber is written under "lcn" so that fromJson can read it back through option
    // 3.
    writer.name("lcn")
    intAdapter.toJson(writer, value_.logicalChannelNumber)
    writer.name("isAdult")
    booleanAdapter.toJson(writer, value_.isAdult)
    writer.name("isEncrypted")
    booleanAdapter.toJson(writer, value_.isEncrypted)
    writer.name("rollingBufferId")
    stringAdapter.toJson(writer, value_.rollingBufferId)
    writer.name("maxReplayDuration")
    stringAdapter.toJson(writer, value_.maxReplayDuration)
    // isAllowedToBookRecordings is written under "hasNPVR", matching option 8 in fromJson.
    writer.name("hasNPVR")
    booleanAdapter.toJson(writer, value_.isAllowedToBookRecordings)
    writer.name("recordingAndReplayAllowedSince")
    longAdapter.toJson(writer, value_.recordingAndReplayAllowedSince)
    writer.name("recordingAndReplayAllowedTill")
    longAdapter.toJson(writer, value_.recordingAndReplayAllowedTill)
    writer.name("isSubscribed")
    booleanAdapter.toJson(writer, value_.isSubscribed)
    writer.name("hasAlternativeAds")
    booleanAdapter.toJson(writer, value_.hasAlternativeAds)
    writer.name("hasAdSkipping")
    booleanAdapter.toJson(writer, value_.hasAdSkipping)
    writer.name("hasForwardRewind")
    booleanAdapter.toJson(writer, value_.hasForwardRewind)
    writer.name("hasLivePause")
    booleanAdapter.toJson(writer, value_.hasLivePause)
    writer.name("hasMarkers")
    booleanAdapter.toJson(writer, value_.hasMarkers)
    writer.name("hasReplay")
    booleanAdapter.toJson(writer, value_.hasReplay)
    writer.name("hasStartOver")
    booleanAdapter.toJson(writer, value_.hasStartOver)
    writer.name("resolution")
    stringAdapter.toJson(writer, value_.resolution)
    // This closes the object opened by beginObject; the writer needs them balanced.
    writer.endObject()
  }
}
