/*
 * Moshi adapters that map JSON primitives to app and library types and back. Joda DateTime and
 * Period are read from and written as their ISO text. StreamType is written as its ordinal and
 * read back through StreamType.fromInt. A JSON object field is turned into an org.json JSONObject.
 */
package ch.brironex.tv.extension

import ch.brironex.tv.data.media.updated.StreamType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.net.URL
import okio.Buffer
import org.joda.time.DateTime
import org.joda.time.Period
import org.json.JSONException
import org.json.JSONObject

class MoshiAdapters {
    object DateTimeAdapter {
        @FromJson fun fromJson(string: String) = DateTime(string)
        @ToJson fun toJson(value: DateTime) = value.toString()
    }

    object PeriodAdapter {
        @FromJson fun fromJson(string: String) = Period(string)
        @ToJson fun toJson(value: Period) = value.toString()
    }

    object StreamTypeAdapter {
        @FromJson fun fromJson(string: Int) = StreamType.fromInt(string)
        @ToJson fun toJson(value: StreamType) = value.ordinal
    }

    object URLAdapter {
        @FromJson fun fromJson(string: String) = URL(string)
        @ToJson fun toJson(value: URL) = value.toString()
    }

    object JSONObjectAdapter {
        @FromJson
        fun fromJson(reader: JsonReader): JSONObject? {
            // readJsonValue yields a Map only for a JSON object. An array, string or null yields
            // null, as does a map that JSONObject rejects.
            return (reader.readJsonValue() as? Map<*, *>)?.let {
                try {
                    JSONObject(it)
                } catch (exc: JSONException) {
                    null
                }
            }
        }

        @ToJson
        fun toJson(writer: JsonWriter, value: JSONObject?) {
            value?.let {
                // Writing through a Buffer emits the text as raw JSON, so the object is nested
                // as-is instead of being quoted as a string.
                writer.value(Buffer().writeUtf8(value.toString()))
            }
        }
    }
}
