/*
 * Reads and writes the PauseAdResponse object, which has one optional key, pauseAd. fromJson hands
 * the pauseAd value to the PauseAd adapter that Moshi provides, which in turn needs all four
 * PauseAd fields. It skips any other key and never checks whether pauseAd was present.
 */
package ch.brironex.tv.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for [PauseAdResponse].
 */
class PauseAdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PauseAdResponse>() {
    private val options = JsonReader.Options.of("pauseAd")
    /**
     * The declared type is nullable, so a JSON null is accepted here and is not treated as an
     * error.
     */
    private val nullablePauseAdAdapter: JsonAdapter<PauseAd?> = moshi.adapter(PauseAd::class.java, emptySet(), "pauseAd")

    override fun fromJson(reader: JsonReader): PauseAdResponse? {
        reader.beginObject()
        var pauseAd: PauseAd? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or missing pauseAd both end up as null, unlike the required fields inside
                // PauseAd.
                0 -> pauseAd = nullablePauseAdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PauseAdResponse(
            pauseAd = pauseAd
        )
    }

    override fun toJson(writer: JsonWriter, value_: PauseAdResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pauseAd")
        // The pauseAd key is always named, and a null value is passed to the adapter.
        nullablePauseAdAdapter.toJson(writer, value_.pauseAd)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "PauseAdResponse" + ")")
}
