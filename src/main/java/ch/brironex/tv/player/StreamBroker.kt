/*
 * Declares the suspending calls the player makes to a stream backend. They fetch playlists for
 * replay, live and recorded playback, fetch ad markers and pause ads, start ad sessions for
 * replays, report and check seeks, and ping keep-alive URLs. The playlist, ad-marker, pause-ad and
 * ad-session calls all return nullable results that callers must check.
 */
package ch.brironex.tv.player

import ch.brironex.tv.data.ads.JumpVerificationResponse
import ch.brironex.tv.data.ads.model.RecordingInfo
import ch.brironex.tv.domain.interactor.playlist.model.AdMarkerMetaData
import ch.brironex.tv.domain.interactor.playlist.model.AdsMetadata
import ch.brironex.tv.domain.interactor.playlist.model.StreamMetadata
import ch.brironex.tv.domain.model.Ad
import java.net.URL
import org.joda.time.DateTime

interface StreamBroker {
    /**
     * existingAdSession defaults to null, so callers without an ad session can omit it.
     */
    suspend fun fetchReplayChannelPlaylist(
        channelID: String,
        startDate: DateTime,
        endDate: DateTime,
        existingAdSession: String? = null
    ): StreamMetadata?

    suspend fun fetchLiveChannelPlaylist(
        channelID: String,
        eventStart: DateTime,
        eventEnd: DateTime
    ): StreamMetadata?

    suspend fun fetchRecordingPlaylist(
        recordingInfo: RecordingInfo,
        channelId: String,
        eventStart: DateTime,
        eventEnd: DateTime
    ): StreamMetadata?

    suspend fun fetchAdZones(
        sessionId: String,
        playbackPositionMillis: Long,
        epgEventStart: DateTime
    ): AdMarkerMetaData?

    suspend fun fetchPauseAd(
        streamSessionId: String,
        channelId: String,
        eventStartDate: DateTime
    ): Ad.PauseAd?

    suspend fun initializeAdSessionForReplayWithAds(
        channelID: String,
        startDate: DateTime,
        endDate: DateTime
    ): AdsMetadata?

    suspend fun notifyJump(
        streamSession: String,
        jumpFrom: DateTime,
        jumpTo: DateTime,
        eventStart: DateTime,
        eventEnd: DateTime
    )

    /**
     * Unlike notifyJump, which returns nothing, this returns a JumpVerificationResponse for the
     * caller to act on.
     */
    suspend fun verifyJump(
        streamSession: String,
        from: DateTime,
        to: DateTime,
        eventStart: DateTime,
        eventEnd: DateTime
    ): JumpVerificationResponse

    /**
     * Takes a complete URL rather than a session id.
     */
    suspend fun callKeepAlive(url: URL)
}
