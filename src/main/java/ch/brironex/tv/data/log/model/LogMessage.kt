/*
 * Log entry record that adds event text, level and tag; its id, timestamp and meta go to Message,
 * with the type fixed to Log.
 */
package ch.brironex.tv.data.log.model

import com.squareup.moshi.Json
import org.json.JSONObject

data class LogMessage(
    @Json(name = "logNumber") override val id: Long,
    @Json(name = "timestamp") override val timestampMillis: Long,

    @Json(name = "logEvent") val event: String,
    @Json(name = "logLevel") val level: LogLevel,
    @Json(name = "tag") val tag: String,
    @Json(name = "meta") override val meta: JSONObject,
) : Message(id, MessageType.Log, timestampMillis, meta)
