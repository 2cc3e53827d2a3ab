/*
 * Reads and writes Ad.FastForwardAd as a JSON object through Moshi. The option table must stay in
 * step with the index branches in fromJson, and toJson must write the same key spellings. Reading
 * fills a nullable local for each key it meets. It then checks that adsViewId, adUrl and adsStart
 * were all seen before it builds the object.
 */
package ch.brironex.tv.data.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [Ad.FastForwardAd].
 *
 * @see Ad.FastForwardAd
 */
class Ad_FastForwardAdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Ad.FastForwardAd>() {
    /**
     * selectName returns a key's position in this list, so each index is one branch in fromJson;
     * the JSON names promoStart, promoCountdown and adsEnds differ from the property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adsViewId",
        "adUrl",
        "promoStart",
        "promoCountdown",
        "adsStart",
        "adsEnds"
    )

    /**
     * One string adapter serves both adsViewId and adUrl; the last argument only names the field
     * in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "adsViewId"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "promoStartMillis"
    )

    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(),
        "adsStart"
    )

    /**
     * This uses the same list type as listOfLongAdapter; the null check for the required adsStart
     * happens in fromJson, not in the adapter.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(),
        "adsEnd"
    )

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Ad.FastForwardAd").append(')')
    }

    override fun fromJson(reader: JsonReader): Ad.FastForwardAd {
        var adsViewId: String? = null
        var adUrl: String? = null
        var promoStartMillis: Long? = null
        var promoCountdownMillis: Long? = null
        var adsStart: List<Long>? = null
        var adsEnd: List<Long>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped, and a repeated key overwrites the earlier
            // value. An explicit null for a required key throws unexpectedNull at once.
            when (reader.selectName(options)) {
                0 -> {
                    adsViewId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adsViewId",
                        "adsViewId",
                        reader
                    )
                }

                1 -> {
                    adUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adUrl",
                        "adUrl",
                        reader
                    )
                }

                2 -> {
                    promoStartMillis = nullableLongAdapter.fromJson(reader)
                }

                3 -> {
                    promoCountdownMillis = nullableLongAdapter.fromJson(reader)
                }

                4 -> {
                    adsStart = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adsStart",
                        "adsStart",
                        reader
                    )
                }

                5 -> {
                    adsEnd = nullableListOfLongAdapter.fromJson(reader)
                }

                -1 -> {
                    // The name is skipped before its value so the reader moves past the whole
                    // unknown entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys that were never seen throw missingProperty here. For
        // {"adsViewId":"v","adUrl":"u","adsStart":[10,20]} the result has null promo values and a
        // null adsEnd.
        return Ad.FastForwardAd(
            adsViewId = adsViewId ?: throw Util.missingProperty(
                "adsViewId",
                "adsViewId",
                reader
            ),
            adUrl = adUrl ?: throw Util.missingProperty("adUrl", "adUrl", reader),
            promoStartMillis = promoStartMillis,
            promoCountdownMillis = promoCountdownMillis,
            adsStart = adsStart ?: throw Util.missingProperty("adsStart", "adsStart", reader),
            adsEnd = adsEnd
        )
    }

    /**
     * Writes every key in a fixed order under its JSON name, so reading the output back with
     * fromJson yields an equal object.
     */
    override fun toJson(writer: JsonWriter, value: Ad.FastForwardAd?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adsViewId")
        stringAdapter.toJson(writer, value.adsViewId)
        writer.name("adUrl")
        stringAdapter.toJson(writer, value.adUrl)
        writer.name("promoStart")
        nullableLongAdapter.toJson(writer, value.promoStartMillis)
        writer.name("promoCountdown")
        nullableLongAdapter.toJson(writer, value.promoCountdownMillis)
        writer.name("adsStart")
        listOfLongAdapter.toJson(writer, value.adsStart)
        writer.name("adsEnds")
        nullableListOfLongAdapter.toJson(writer, value.adsEnd)
        writer.endObject()
    }
}
