/*
 * Models one season by its number and an episode list that may be absent or null.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Season(
    @Json(name = "episodes") val episodes: List<EpgSearchResponseItem.EventWithContent>?,
    @Json(name = "number") val number: Int
)
