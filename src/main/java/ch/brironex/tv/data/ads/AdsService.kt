/*
 * Declares the ad-backend operations: fetching ad zones, starting live, recording or replay
 * sessions, reporting and checking playback jumps, asking for a pause ad, and reporting how pause,
 * replay and fast-forward ads were shown. Each call suspends and returns an Either holding either
 * a Failure or the result, so callers handle errors as values rather than exceptions. Most times
 * are passed as Joda DateTime, whereas the matching AdsServiceApi endpoints and
 * JumpNotificationRequest carry millisecond longs. pause is the exception and takes epgEventStart
 * as a Long directly.
 */
package ch.brironex.tv.data.ads

import ch.brironex.tv.data.ads.model.RecordingInfo
import ch.brironex.tv.data.ads.model.TrackingError
import ch.brironex.tv.data.ads.response.AdZonesResponse
import ch.brironex.tv.data.ads.response.PauseAdResponse
import ch.brironex.tv.data.ads.response.StartLiveResponse
import ch.brironex.tv.data.ads.response.StartRecordingResponse
import ch.brironex.tv.data.ads.response.StartReplayResponse
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.interactor.tracking.model.AdClosingInteraction

import org.joda.time.DateTime

interface AdsService {

    suspend fun fetchAdZones(
        sessionId: String,
        playbackPosition: Long,
        epgEventStart: DateTime
    ): Either<Failure, AdZonesResponse>

    suspend fun startLiveSession(
        channelId: String,
        eventStart: DateTime,
        eventEnd: DateTime
    ): Either<Failure, StartLiveResponse>
    suspend fun startRecordingSession(
        channelId: String,
        eventStart: DateTime,
        eventEnd: DateTime,
        recordingInfo: RecordingInfo
    ): Either<Failure, StartRecordingResponse>
    suspend fun startReplaySession(
        channelId: String,
        eventStart: DateTime,
        eventEnd: DateTime
    ): Either<Failure, StartReplayResponse>

    /**
     * notifyJump yields only success or a Failure, while verifyJump returns a
     * JumpVerificationResponse. Both take the jump's from and to times together with the event's
     * start and end.
     */
    suspend fun notifyJump(
        sessionId: String,
        from: DateTime,
        to: DateTime,
        eventStart: DateTime,
        eventEnd: DateTime
    ): Either<Failure, Unit>
    suspend fun verifyJump(
        sessionId: String,
        from: DateTime,
        to: DateTime,
        eventStart: DateTime,
        eventEnd: DateTime
    ): Either<Failure, JumpVerificationResponse>

    suspend fun pause(
        sessionId: String,
        channelId: String,
        epgEventStart: Long
    ): Either<Failure, PauseAdResponse>

    /**
     * In all three tracking calls the error parameter defaults to null, so a caller reporting a
     * normal display can omit it. closeInteraction is nullable too, but it must still be passed.
     */
    suspend fun trackingPauseAd(
        sessionId: String,
        adsViewId: String,
        displayDurationMillis: Long,
        closeInteraction: AdClosingInteraction?,
        error: TrackingError? = null
    ): Either<Failure, Unit>

    suspend fun trackingReplayAd(
        sessionId: String,
        adsViewId: String,
        playbackTimeMillis: Long,
        closeInteraction: AdClosingInteraction?,
        error: TrackingError? = null
    ): Either<Failure, Unit>

    suspend fun trackingFastForwardAd(
        sessionId: String,
        adsViewId: String,
        playbackTimeMillis: Long,
        closeInteraction: AdClosingInteraction?,
        error: TrackingError? = null
    ): Either<Failure, Unit>
}
