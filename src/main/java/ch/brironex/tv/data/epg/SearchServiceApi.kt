/*
 * Retrofit endpoints for the search backend under their own version segment, separate from
 * EpgServiceApi's. Each people and genre endpoint has a fixed fmt=condensed in its path template.
 * The filtered variants share that template and add a genre query parameter.
 */
package ch.brironex.tv.data.epg

import ch.brironex.tv.data.epg.model.responses.AdvancedSearchResponse
import ch.brironex.tv.data.epg.model.responses.GenreWithEventsResponse
import ch.brironex.tv.data.epg.model.responses.PersonWithEventsResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchServiceApi {
    companion object {
        private const val version = "v001"
    }

    @GET("$version/overview")
    suspend fun fetchOverview(@Query("keywords") keywords: String): AdvancedSearchResponse

    @GET("$version/people/{name}?fmt=condensed")
    suspend fun searchForPeople(
        @Path("name") name: String
    ): PersonWithEventsResponse

    @GET("$version/people/{name}?fmt=condensed")
    suspend fun searchForPeopleByGenre(
        @Path("name") name: String,
        @Query("genre") genre: String
    ): PersonWithEventsResponse

    @GET("$version/genre/{genre}?fmt=condensed")
    suspend fun searchForGenre(@Path("genre") genre: String): GenreWithEventsResponse

    @GET("$version/genre/{genre}?fmt=condensed")
    suspend fun searchForGenreByFilter(
        @Path("genre") genre: String,
        @Query("genre") filter: String
    ): GenreWithEventsResponse

}
