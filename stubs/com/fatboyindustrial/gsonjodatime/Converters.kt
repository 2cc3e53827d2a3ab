// Stand-in for gson-jodatime (com.fatboyindustrial.gson-jodatime), which is not served here: it
// registers Gson adapters that write the Joda-Time types as ISO-8601 strings and read them back.
package com.fatboyindustrial.gsonjodatime

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Instant
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.Period
import org.joda.time.format.ISODateTimeFormat

/**
 * Registers Gson adapters that write the Joda-Time types as strings and read null or empty strings
 * as null; unlike gson-jodatime's registerAll, which also registers DateMidnight, this stub
 * registers no adapter for DateMidnight.
 */
object Converters {

    @JvmStatic
    fun registerAll(builder: GsonBuilder): GsonBuilder = builder
        .register(DateTime::class.java, { ISODateTimeFormat.dateTime().print(it) }) {
            ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(it)
        }
        .register(Instant::class.java, { it.toString() }) { Instant.parse(it) }
        .register(LocalDate::class.java, { it.toString() }) { LocalDate.parse(it) }
        .register(LocalDateTime::class.java, { it.toString() }) { LocalDateTime.parse(it) }
        .register(LocalTime::class.java, { it.toString() }) { LocalTime.parse(it) }
        .register(Duration::class.java, { it.toString() }) { Duration.parse(it) }
        .register(Period::class.java, { it.toString() }) { Period.parse(it) }
        .register(Interval::class.java, { it.toString() }) { Interval.parse(it) }

    /** Null and empty strings read as null. */
    private fun <T> GsonBuilder.register(type: Class<T>, write: (T) -> String, read: (String) -> T): GsonBuilder =
        registerTypeAdapter(type, JsonSerializer<T> { src, _, _ -> JsonPrimitive(write(src)) })
            .registerTypeAdapter(type, JsonDeserializer { json, _, _ ->
                json.asString.takeIf { it.isNotEmpty() }?.let(read)
            })
}
