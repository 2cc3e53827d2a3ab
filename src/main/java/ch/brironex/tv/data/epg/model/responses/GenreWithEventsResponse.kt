/*
 * A genre paired with its search matches; @JsonClass makes Moshi look up
 * GenreWithEventsResponseJsonAdapter for it.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenreWithEventsResponse(
    @Json(name = "genre") val genre: EpgSearchResponseItem.Genre,
    @Json(name = "contents") val contents: List<EpgSearchResponseItem.SearchMatch>
)
