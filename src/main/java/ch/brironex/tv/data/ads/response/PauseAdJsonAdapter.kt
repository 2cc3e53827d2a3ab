/*
 * Reads and writes the JSON object for PauseAd, where all four keys are required and non-null.
 * fromJson walks the object once, matching each key by its position in options and keeping the
 * value in a local, then builds PauseAd only after endObject. One String adapter serves both text
 * fields and one Long adapter serves both durations. toJson writes the keys back in the same fixed
 * order.
 */
package ch.brironex.tv.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [PauseAd].
 */
class PauseAdJsonAdapter(moshi: Moshi) : JsonAdapter<PauseAd>() {
    /**
     * Each name's position here is the index selectName returns below, so reordering this list
     * means renumbering the when branches.
     */
    private val options = JsonReader.Options.of(
        "adUrl",
        "delayDuration",
        "closeButtonAfter",
        "adsViewId"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adUrl")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "delayDuration")

    override fun fromJson(reader: JsonReader): PauseAd? {
        reader.beginObject()
        var adUrl: String? = null
        var delayDuration: Long? = null
        var closeButtonAfter: Long? = null
        var adsViewId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once; if a key repeats, the later value replaces the
                // earlier one.
                0 -> adUrl =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adUrl", "adUrl", reader)
                1 -> delayDuration =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("delayDuration", "delayDuration", reader)
                2 -> closeButtonAfter = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("closeButtonAfter", "closeButtonAfter", reader)
                3 -> adsViewId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsViewId", "adsViewId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName comes before skipValue so the unmatched key and its whole value,
                    // nested objects included, are passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the object closes, so a missing key is reported after the
        // whole object has been read.
        return PauseAd(
            adUrl = adUrl ?: throw Util.missingProperty("adUrl", "adUrl", reader),
            delayDuration = delayDuration
                ?: throw Util.missingProperty("delayDuration", "delayDuration", reader),
            closeButtonAfter = closeButtonAfter
                ?: throw Util.missingProperty("closeButtonAfter", "closeButtonAfter", reader),
            adsViewId = adsViewId ?: throw Util.missingProperty("adsViewId", "adsViewId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PauseAd?) {
        if (value_ == null) {
            // This adapter does not write JSON null itself; a nullable PauseAd needs the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adUrl")
        stringAdapter.toJson(writer, value_.adUrl)
        writer.name("delayDuration")
        longAdapter.toJson(writer, value_.delayDuration)
        writer.name("closeButtonAfter")
        longAdapter.toJson(writer, value_.closeButtonAfter)
        writer.name("adsViewId")
        stringAdapter.toJson(writer, value_.adsViewId)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "PauseAd" + ")")
}
