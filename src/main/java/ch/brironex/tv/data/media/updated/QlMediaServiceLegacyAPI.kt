/*
 * Declares the Retrofit endpoints for stream lookups and keep-alive pings, with the three lookup
 * paths prefixed by a shared version segment.
 */
package ch.brironex.tv.data.media.updated

import ch.brironex.tv.data.media.updated.api.response.LiveChannelStreamResponse
import ch.brironex.tv.data.media.updated.api.response.RecordingStreamResponse
import ch.brironex.tv.data.media.updated.api.response.ReplayChannelStreamResponse
import org.joda.time.DateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Url

interface QlMediaServiceLegacyAPI {

    @GET("$version/live/{channelId}")
    suspend fun getLiveChannelStream(
        @Path("channelId") channelId: String
    ): LiveChannelStreamResponse

    @GET("$version/recording/{recordingId}")
    suspend fun getRecordingStream(@Path("recordingId") recordingId: String): RecordingStreamResponse

    /**
     * Retrofit's parameter-to-string conversion turns both DateTime values into path segments.
     */
    @GET("$version/replay/{channelId}/start/{startTime}/end/{endTime}")
    suspend fun getReplayChannelStream(
        @Path("channelId") channelId: String,
        @Path("startTime") startTime: DateTime,
        @Path("endTime") endTime: DateTime,
    ): ReplayChannelStreamResponse

    @Headers("X-Timeout: 5000")
    @GET
    suspend fun keepAlive(@Url url: String): Response<Unit>

    companion object {
        // This value is joined into each relative path, so a live lookup requests
        // "v009/live/{channelId}".
        private const val version = "v009"
    }
}
