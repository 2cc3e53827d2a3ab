/*
 * Retrofit declarations for fetching live, replay and recording stream descriptions and for
 * pinging a keep-alive URL. The three stream calls return parsed bodies. keepAlive returns a
 * Response wrapper, so the caller can inspect the HTTP status instead of receiving an exception
 * for error codes.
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

interface QlMediaServiceAPI {
    @GET("$VERSION/live/{channelId}")
    suspend fun getLiveChannelStream(@Path("channelId") channelID: String): LiveChannelStreamResponse

    @GET("$VERSION/replay/{channelId}/start/{startTime}/end/{endTime}")
    suspend fun getReplayChannelStream(
        @Path("channelId") channelID: String,
        @Path("startTime") startTime: DateTime,
        @Path("endTime") endTime: DateTime
    ): ReplayChannelStreamResponse

    @GET("$VERSION/recording/{recordingId}")
    suspend fun getRecordingStream(@Path("recordingId") recordingID: String): RecordingStreamResponse

    /**
     * Keeps the stream active on the server
     */
    @Headers("X-Timeout: 5000")
    @GET
    suspend fun keepAlive(@Url url: String): Response<Unit>

    companion object {

        // Prefixed to each relative path, so changing it moves all three stream endpoints at once;
        // the absolute URL passed to keepAlive is unaffected.
        private const val VERSION: String = "v010"
    }
}
