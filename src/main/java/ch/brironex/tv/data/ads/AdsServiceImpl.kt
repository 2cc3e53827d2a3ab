/*
 * Adapts the ads service interface to a web service client that is obtained lazily from an
 * injected provider. Each method turns its Joda DateTime arguments into epoch milliseconds, builds
 * a request object or a parameter list, and runs the call through the inherited safeCallToApi.
 * Along with the call it passes an activity flag that is worked out again on every call from a
 * permission setting and a local feature switch. Session-start, jump-verification, pause and
 * ad-zone calls hand the decoded response on unchanged. Tracking and jump-notification calls
 * reduce a success to Unit.
 */
package ch.brironex.tv.data.ads

import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.controller.CoreFeatureSet
import ch.brironex.tv.data.SafeCallToApi
import ch.brironex.tv.data.ads.model.RecordingInfo
import ch.brironex.tv.data.ads.model.TrackingError
import ch.brironex.tv.data.ads.model.TrackingFastForwardAdRequest
import ch.brironex.tv.data.ads.model.TrackingPauseAdRequest
import ch.brironex.tv.data.ads.model.TrackingReplayAdRequest
import ch.brironex.tv.data.ads.response.AdZonesResponse
import ch.brironex.tv.data.ads.response.PauseAdResponse
import ch.brironex.tv.data.ads.response.StartLiveResponse
import ch.brironex.tv.data.ads.response.StartRecordingResponse
import ch.brironex.tv.data.ads.response.StartReplayResponse
import ch.brironex.tv.data.utils.ApiCaller
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.interactor.tracking.model.AdClosingInteraction
import ch.brironex.tv.domain.repository.PermRepository

import javax.inject.Inject
import javax.inject.Provider

import org.joda.time.DateTime

/**
 * Implementation for the [AdsService].
 * Forwards every service invocation to the actual web service, passing along whether the
 * ads service is currently active.
 */
class AdsServiceImpl
/**
 * The same ApiCaller goes both to the SafeCallToApi superclass and into a private property, so the
 * base class and this class share one instance.
 */
@Inject constructor(
    private val apiProvider: Provider<AdsServiceApi>,
    private val appFeatureController: AppFeatureController,
    private val permRepository: PermRepository,
    private val apiCaller: ApiCaller
) : SafeCallToApi(apiCaller), AdsService {
    // Kotlin's lazy calls apiProvider.get() only on the first use of api and keeps that client for
    // all later calls, so the provider is not queried when the object is built.
    private val api by lazy {
        apiProvider.get()
    }

    // Local switch: reads the AdsServiceAvailability entry of the core feature set through the
    // feature controller each time it is called.
    private fun isLocalGT12Enabled() =
        appFeatureController.isFeatureEnabled(CoreFeatureSet.AdsServiceAvailability)


    // Permission-based switch: the value is asked of PermRepository on every call, so a change
    // there applies to the next request.
    private fun isLoginGT12Enabled() = permRepository.getIsGT12Enabled()

    // The ads service counts as active if either source is on. Because || short-circuits, the
    // local feature lookup runs only when the permission flag is false. For example, false from
    // the repository and true locally gives true.
    private fun isAdsServiceActive() = isLoginGT12Enabled() || isLocalGT12Enabled()

    // Inside each apiCall lambda, api is the lazy client property; isFeatureVisible carries the
    // Boolean from isAdsServiceActive(). DateTime values are sent as epoch
    // milliseconds, e.g. one second after the epoch becomes 1000.
    override suspend fun startLiveSession(
        channelId: String,
        eventStart: DateTime,
        eventEnd: DateTime
    ): Either<Failure, StartLiveResponse> =
        safeCallToApi(isFeatureVisible = isAdsServiceActive(), apiCall = {
            api.startLive(
                StartLiveRequest(
                    channelId,
                    eventStart.millis,
                    eventEnd.millis
                )
            )
        }, transform = { it })

    // Same shape as startLiveSession, but it builds a StartReplayRequest and calls the replay
    // endpoint.
    override suspend fun startReplaySession(
        channelId: String,
        eventStart: DateTime,
        eventEnd: DateTime
    ): Either<Failure, StartReplayResponse> = safeCallToApi(
        isFeatureVisible = isAdsServiceActive(),
        apiCall = {
            api.startReplay(
                StartReplayRequest(
                    channelId,
                    eventStart.millis,
                    eventEnd.millis
                )
            )
        },
        transform = { it })

    // The RecordingInfo fields are unpacked into StartRecordingRequest by position after the
    // channel and event times, so the argument order must match the request's constructor.
    override suspend fun startRecordingSession(
        channelId: String,
        eventStart: DateTime,
        eventEnd: DateTime,
        recordingInfo: RecordingInfo
    ): Either<Failure, StartRecordingResponse> {
        return safeCallToApi(
            isFeatureVisible = isAdsServiceActive(), apiCall = {
                api.startRecording(
                    StartRecordingRequest(
                        channelId,
                        eventStart.millis,
                        eventEnd.millis,
                        recordingInfo.recordingId,
                        recordingInfo.isSeriesRecording,
                        recordingInfo.replayWindowMillis,
                        recordingInfo.bookmarkPosition,
                        recordingInfo.bookingTime
                    )
                )
            }, transform = { it })
    }

    // Sends the jump range and the event bounds, all as epoch millis, for the given session and
    // returns the verification response unchanged. notifyJump sends the same four values but
    // discards the reply.
    override suspend fun verifyJump(
        sessionId: String,
        from: DateTime,
        to: DateTime,
        eventStart: DateTime,
        eventEnd: DateTime
    ): Either<Failure, JumpVerificationResponse> = safeCallToApi(
        isFeatureVisible = isAdsServiceActive(),
        apiCall = {
            api.verifyJump(
                sessionId, JumpVerificationRequest(
                    from.millis, to.millis, eventStart.millis, eventEnd.millis
                )
            )
        },
        transform = { it }
    )

    // epgEventStart already arrives as a Long and is passed to the client as it is, with no
    // DateTime conversion, unlike fetchAdZones.
    override suspend fun pause(
        sessionId: String,
        channelId: String,
        epgEventStart: Long
    ): Either<Failure, PauseAdResponse> = safeCallToApi(
        isFeatureVisible = isAdsServiceActive(),
        apiCall = {
            api.pause(sessionId, channelId, epgEventStart)
        },
        transform = { it }
    )

    // playbackPosition is forwarded raw, while only the EPG event start is converted from DateTime
    // to millis before the ad zones are requested.
    override suspend fun fetchAdZones(
        sessionId: String,
        playbackPosition: Long,
        epgEventStart: DateTime
    ): Either<Failure, AdZonesResponse> {
        return safeCallToApi(isFeatureVisible = isAdsServiceActive(), apiCall = {
            api.adZones(sessionId, playbackPosition, epgEventStart.millis)
        }, transform = { it })
    }

    // Reports how a pause ad was shown. It sends the view id, the display duration and the
    // optional close interaction and error, which may each be null, and gives Unit on success.
    override suspend fun trackingPauseAd(
        sessionId: String,
        adsViewId: String,
        displayDurationMillis: Long,
        closeInteraction: AdClosingInteraction?,
        error: TrackingError?
    ): Either<Failure, Unit> {
        return safeCallToApi(
            isFeatureVisible = isAdsServiceActive(),
            apiCall = {
                api.trackingPauseAd(
                    sessionId,
                    TrackingPauseAdRequest(
                        adsViewId,
                        displayDurationMillis,
                        closeInteraction,
                        error
                    )
                )
            },
            transform = {
                // Simply return nothing by ignoring the response and carry on
            }
        )
    }

    // Replay counterpart of trackingPauseAd. The second value is a playback time rather than a
    // display duration, and it goes to the replay tracking endpoint.
    override suspend fun trackingReplayAd(
        sessionId: String,
        adsViewId: String,
        playbackTimeMillis: Long,
        closeInteraction: AdClosingInteraction?,
        error: TrackingError?
    ): Either<Failure, Unit> {
        return safeCallToApi(
            isFeatureVisible = isAdsServiceActive(),
            apiCall = {
                api.trackingReplayAd(
                    sessionId,
                    TrackingReplayAdRequest(
                        adsViewId,
                        playbackTimeMillis,
                        closeInteraction,
                        error
                    )
                )
            },
            transform = {
                // Simply return nothing by ignoring the response and carry on
            }
        )
    }

    // Identical in structure to trackingReplayAd, but it builds a TrackingFastForwardAdRequest and
    // calls the fast-forward tracking endpoint.
    override suspend fun trackingFastForwardAd(
        sessionId: String,
        adsViewId: String,
        playbackTimeMillis: Long,
        closeInteraction: AdClosingInteraction?,
        error: TrackingError?
    ): Either<Failure, Unit> {
        return safeCallToApi(
            isFeatureVisible = isAdsServiceActive(),
            apiCall = {
                api.trackingFastForwardAd(
                    sessionId,
                    TrackingFastForwardAdRequest(
                        adsViewId,
                        playbackTimeMillis,
                        closeInteraction,
                        error
                    )
                )
            },
            transform = {
                // Simply return nothing by ignoring the response and carry on
            }
        )
    }


    // Reports a jump that has already taken place. The lambda's block is empty, so transform maps
    // any successful response to Unit, and the caller only learns whether the call succeeded or
    // failed.
    override suspend fun notifyJump(
        sessionId: String,
        from: DateTime,
        to: DateTime,
        eventStart: DateTime,
        eventEnd: DateTime
    ): Either<Failure, Unit> {
        return safeCallToApi(
            isFeatureVisible = isAdsServiceActive(),
            apiCall = {
                api.notifyJump(
                    sessionId, JumpNotificationRequest(
                        from.millis, to.millis, eventStart.millis, eventEnd.millis
                    )
                )
            },
            transform = {
                // Simply return nothing by ignoring the response and carry on
            }
        )
    }
}
