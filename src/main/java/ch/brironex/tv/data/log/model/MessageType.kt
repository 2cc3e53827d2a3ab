/*
 * Message kinds; typeName lowercases each constant, so Analytics gives analytics and Log gives
 * log, which match their JSON names.
 */
package ch.brironex.tv.data.log.model

import com.squareup.moshi.Json
import java.util.Locale

enum class MessageType {
    @Json(name = "analytics") Analytics,
    @Json(name = "log") Log;

    val typeName: String
        get() = name.lowercase(Locale.ROOT)
}
