/*
 * Describes an advanced search reply as seven optional lists, grouped by channels, genres, actors,
 * top matches, movies, series and sports; any group missing from the reply stays null.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvancedSearchResponse(
    val channels: List<EpgSearchResponseItem.Channel>?,
    val genres: List<String>?,
    val actors: List<EpgSearchResponseItem.Person>?,
    val top: List<EpgSearchResponseItem.SearchMatch>?,
    val movies: List<EpgSearchResponseItem.EventWithContent>?,
    val series: List<EpgSearchResponseItem.Series>?,
    val sports: List<EpgSearchResponseItem.SearchMatch>?,
)
