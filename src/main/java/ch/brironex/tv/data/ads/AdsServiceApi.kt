/*
 * Retrofit interface that defines the HTTP endpoints of the ad backend, all under a versioned path
 * prefix, with session-scoped calls placing the sessionId in the URL path. Calls that return a
 * body decode it straight into a response type. The jump-notification and tracking calls return
 * Response<Unit>, so the caller can inspect the status without a body. The companion holds the
 * version prefix, two remote-config key names and default timeouts.
 */
package ch.brironex.tv.data.ads

import ch.brironex.tv.data.ads.model.TrackingFastForwardAdRequest
import ch.brironex.tv.data.ads.model.TrackingPauseAdRequest
import ch.brironex.tv.data.ads.model.TrackingReplayAdRequest
import ch.brironex.tv.data.ads.response.AdZonesResponse
import ch.brironex.tv.data.ads.response.PauseAdResponse
import ch.brironex.tv.data.ads.response.StartLiveResponse
import ch.brironex.tv.data.ads.response.StartRecordingResponse
import ch.brironex.tv.data.ads.response.StartReplayResponse

import java.time.Duration

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AdsServiceApi {

    /**
     * With version set to "v001", a sessionId of "abc" gives the path v001/sessions/abc/adZones,
     * and the two Long arguments go into the query string.
     */
    @GET("$version/sessions/{sessionId}/adZones")
    suspend fun adZones(
        @Path("sessionId") sessionId: String,
        @Query("playbackPosition") playbackPosition: Long,
        @Query("epgEventStart") epgEventStartMillis: Long
    ): AdZonesResponse

    @POST("$version/startLive")
    suspend fun startLive(@Body request: StartLiveRequest): StartLiveResponse

    @POST("$version/startRecording")
    suspend fun startRecording(@Body request: StartRecordingRequest): StartRecordingResponse

    @POST("$version/startReplay")
    suspend fun startReplay(@Body request: StartReplayRequest): StartReplayResponse

    @POST("$version/sessions/{sessionId}/notifyJump")
    suspend fun notifyJump(
        @Path("sessionId") sessionId: String,
        @Body body: JumpNotificationRequest
    ): Response<Unit>

    @POST("$version/sessions/{sessionId}/verifyJump")
    suspend fun verifyJump(
        @Path("sessionId") sessionId: String,
        @Body body: JumpVerificationRequest
    ): JumpVerificationResponse

    /**
     * Like adZones, pause is a GET, so channelId and epgEventStart travel as query parameters
     * rather than in a request body.
     */
    @GET("$version/sessions/{sessionId}/pause")
    suspend fun pause(
        @Path("sessionId") sessionId: String,
        @Query("channelId") channelId: String,
        @Query("epgEventStart") epgEventStart: Long
    ): PauseAdResponse

    @POST("$version/sessions/{sessionId}/tracking/pauseAd")
    suspend fun trackingPauseAd(
        @Path("sessionId") sessionId: String,
        @Body request: TrackingPauseAdRequest
    ): Response<Unit>

    @POST("$version/sessions/{sessionId}/tracking/replayAd")
    suspend fun trackingReplayAd(
        @Path("sessionId") sessionId: String,
        @Body request: TrackingReplayAdRequest
    ): Response<Unit>

    @POST("$version/sessions/{sessionId}/tracking/fastForwardAd")
    suspend fun trackingFastForwardAd(
        @Path("sessionId") sessionId: String,
        @Body request: TrackingFastForwardAdRequest
    ): Response<Unit>

    companion object {
        // It can be interpolated into the annotation paths above only because it is a compile-time
        // constant.
        private const val version = "v001"

        const val REMOTE_CONFIG_CONNECTION_TIMEOUT_KEY = "REMOTE_CONFIG_CONNECTION_TIMEOUT_KEY"
        const val REMOTE_CONFIG_READ_TIMEOUT_KEY = "REMOTE_CONFIG_READ_TIMEOUT_KEY"

        val READ_TIMEOUT: Duration = Duration.ofMillis(500)
        val CONNECTION_TIMEOUT: Duration = Duration.ofMillis(500)
    }
}
