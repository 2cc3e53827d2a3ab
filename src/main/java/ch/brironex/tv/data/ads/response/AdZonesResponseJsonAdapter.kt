/*
 * Reads and writes AdZonesResponse JSON with Moshi. The adZones array goes to a List<AdZone>
 * adapter taken from the Moshi instance, and the position goes to a primitive Long adapter.
 * fromJson collects both fields into nullable locals and skips unknown keys. It throws if either
 * field is null or missing. toJson writes both fields back in the same order.
 */
package ch.brironex.tv.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdZonesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdZonesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adZones", "nextPositionToCheck")

    /**
     * Types.newParameterizedType keeps the element type, so the list adapter parses each array
     * element as an AdZone.
     */
    private val listOfAdZoneAdapter: JsonAdapter<List<AdZone>> =
        moshi.adapter<List<AdZone>>(Types.newParameterizedType(List::class.java, AdZone::class.java), emptySet(), "adZones")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "nextPositionToCheck")

    override fun toString(): String  = buildString(37) {
        append("GeneratedJsonAdapter(").append("AdZonesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AdZonesResponse {
        var adZones: List<AdZone>? = null
        var nextPositionToCheck: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            //根据操作逐个读取这个json对象里面的值
            when (reader.selectName(options)) {
                // An explicit JSON null array fails here, while an empty array [] passes and
                // yields an empty list.
                0 -> adZones = listOfAdZoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adZones", "adZones", reader)
                //这里用了java里面的long类型，用fromJson方法获取从json中读取的值，为空则抛出异常。
                1 -> nextPositionToCheck = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextPositionToCheck", "nextPositionToCheck", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"adZones":[]} on its own reaches this point with nextPositionToCheck still
        // null, and the read throws a missing property error.
        return AdZonesResponse(
            adZones = adZones ?: throw Util.missingProperty("adZones", "adZones", reader),
            nextPositionToCheck = nextPositionToCheck ?: throw Util.missingProperty("nextPositionToCheck",
                "nextPositionToCheck", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdZonesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("adZones")
        listOfAdZoneAdapter.toJson(writer, value_.adZones)
        writer.name("nextPositionToCheck")
        longAdapter.toJson(writer, value_.nextPositionToCheck)
        writer.endObject()
    }
}
