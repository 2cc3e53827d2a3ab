/*
 * Pairs an EpgEvent with its EpgContent, read from the JSON keys event and content.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpgEventResponse(
    @Json(name = "event")
    val event: EpgEvent,
    @Json(name = "content")
    val content: EpgContent
)
