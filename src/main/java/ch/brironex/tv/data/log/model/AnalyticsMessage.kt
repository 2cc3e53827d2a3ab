/*
 * Analytics event record that adds an event name; its id, timestamp and meta go to Message, with
 * the type fixed to Analytics.
 */
package ch.brironex.tv.data.log.model

import com.squareup.moshi.Json
import org.json.JSONObject

data class AnalyticsMessage(
    @Json(name = "analyticsNumber") override val id: Long,
    @Json(name = "timestamp") override val timestampMillis: Long,
    @Json(name = "meta") override val meta: JSONObject,

    @Json(name = "name") val name: String,
) : Message(id, MessageType.Analytics, timestampMillis, meta)
