/*
 * Holds a person together with the list of search matches that the response pairs with them.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonWithEventsResponse(
    @Json(name = "person") val person: EpgSearchResponseItem.Person,
    @Json(name = "contents") val contents: List<EpgSearchResponseItem.SearchMatch>
)
