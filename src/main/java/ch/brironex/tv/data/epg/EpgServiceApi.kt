/*
 * Retrofit declarations for the EPG backend; each suspending call returns the parsed body
 * directly, and every path starts with the shared version segment.
 */
package ch.brironex.tv.data.epg

import ch.brironex.tv.data.epg.model.responses.EpgEventResponse
import ch.brironex.tv.data.epg.model.responses.EpgSearchResponseItem

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EpgServiceApi {
    companion object {
        /**
         * Prefix for all three paths below, so changing it moves every endpoint together.
         */
        private const val version = "v009"
    }

    @GET("$version/search")
    suspend fun search(@Query("keywords") phrase: String): List<EpgEventResponse>

    @GET("$version/events/{eventId}")
    suspend fun eventDetails(@Path("eventId") eventId: String): EpgEventResponse

    @GET("$version/series/{seriesId}")
    suspend fun searchSeries(@Path("seriesId") seriesId: String): EpgSearchResponseItem.Series
}
