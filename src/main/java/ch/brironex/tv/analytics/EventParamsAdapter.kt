/*
 * Gson adapter that writes a list of event params as one flat JSON object mapping each name to its
 * value, and reads such an object back into a list in key order.
 */
package ch.brironex.tv.analytics

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

object EventParamsAdapter : TypeAdapter<List<EventParam>>() {
    override fun write(writer: JsonWriter, eventParams: List<EventParam>) {
        writer.beginObject()
        eventParams.forEach {
            writer.name(it.name).value(it.value)
        }
        writer.endObject()
    }

    override fun read(reader: JsonReader): List<EventParam> {
        val peek = reader.peek()
        // A JSON null is consumed and gives an empty list; any other non-object token also gives
        // an empty list.
        if (peek != JsonToken.BEGIN_OBJECT) {
            if (peek == JsonToken.NULL) {
                reader.nextNull()
            }
            return emptyList()
        }
        reader.beginObject()
        val eventParams = mutableListOf<EventParam>()
        while (reader.hasNext()) {
            eventParams.add(EventParam(reader.nextName(), reader.nextString()))
        }
        val list = eventParams.toList()
        reader.endObject()
        return list
    }
}
