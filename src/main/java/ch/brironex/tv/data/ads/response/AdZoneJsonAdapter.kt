/*
 * Converts AdZone to and from JSON with Moshi. fromJson walks the object's keys, fills three
 * nullable locals through one shared primitive Long adapter, and builds the AdZone only after the
 * object is closed. toJson writes the same three fields in a fixed order. A field that is JSON
 * null or absent fails the read with an exception instead of taking a default.
 */
package ch.brironex.tv.data.ads.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdZoneJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdZone>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is start, 1 is end and 2 is
     * skipStart.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "skipStart")
  
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "start")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("AdZone").append(')')
    }

    override fun fromJson(reader: JsonReader): AdZone {
        var start: Long? = null
        var end: Long? = null
        var skipStart: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> start = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                1 -> end = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                2 -> skipStart = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipStart", "skipStart",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs after endObject, so a missing key is found only once the whole object has
        // been read; for example {"start":1,"end":5} gets this far and then throws for skipStart.
        return AdZone(
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
            skipStart = skipStart ?: throw Util.missingProperty("skipStart", "skipStart", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdZone?) {
        // A null value is rejected; wrapping the adapter in nullSafe() is the way to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        longAdapter.toJson(writer, value_.start)
        writer.name("end")
        longAdapter.toJson(writer, value_.end)
        writer.name("skipStart")
        longAdapter.toJson(writer, value_.skipStart)
        writer.endObject()
    }
}
