/*
 * Opens playback sessions for recordings, replays and live channels. Each one fetches stream info
 * from the media service and, when the channel's repository record has hasAlternativeAds set, also
 * starts an ad session with the ads service. Results travel as Either<Failure, T>. Most public
 * calls run inside safeInteractor, which turns thrown exceptions into Left values, while a failed
 * ad session start in the fetch paths becomes null metadata so playback still proceeds. Jump
 * verification, jump notification, pause ads and ad zones reshape ads service responses into
 * domain types.
 */
package ch.brironex.tv.domain.interactor.playlist

import ch.brironex.tv.data.ads.AdsService
import ch.brironex.tv.data.ads.JumpVerificationResponse
import ch.brironex.tv.data.ads.model.RecordingInfo
import ch.brironex.tv.data.ads.response.StartLiveResponse
import ch.brironex.tv.data.ads.response.toDomain
import ch.brironex.tv.data.ads.toDomain
import ch.brironex.tv.data.media.updated.QlMediaService
import ch.brironex.tv.data.repository.ChannelRepository
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.functional.map
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.playlist.model.AdMarkerMetaData
import ch.brironex.tv.domain.interactor.playlist.model.AdsMetadata
import ch.brironex.tv.domain.interactor.playlist.model.StreamMetadata
import ch.brironex.tv.domain.interactor.playlist.model.toAdMarkers
import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.domain.repository.BaseRepository

import dagger.Lazy

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import org.joda.time.DateTime

/**
 * The injected dispatcher is used only to move the channel lookup in isGt12Channel off the
 * caller's context.
 */
class StreamSessionInteractor @Inject constructor(
        private val mediaService: QlMediaService,
        private val adsServiceProvider: Lazy<AdsService>,
        private val channelRepository: ChannelRepository,
        @Named("IO") private val coroutineDispatcher: CoroutineDispatcher
) : BaseInteractor() {

    /**
     * The Dagger Lazy is resolved on the first ads call rather than at construction, so streams
     * for channels without alternative ads never touch it.
     */
    private val adsService by lazy { adsServiceProvider.get() }

    suspend fun verifyJump(sessionID: String,
                           from: DateTime,
                           to: DateTime,
                           eventStart: DateTime,
                           eventEnd: DateTime): Either<Failure, JumpVerificationResponse> {
        // Not wrapped in safeInteractor, so an exception thrown by the ads service reaches the
        // caller. A Left response, by contrast, is answered with Allow, so callers always receive
        // Right.
        return when (val serviceResponse = adsService.verifyJump(sessionID, from, to, eventStart, eventEnd)) {
            is Either.Right -> {
                val jumpResponse = serviceResponse.right
                val adUrl = jumpResponse.fastForwardAd?.let {
                    it.copy(adUrl = jumpResponse.fastForwardAd.adUrl)
                }
                Either.Right(jumpResponse.copy(fastForwardAd = adUrl))
            }
            else -> {
                // A failed verification never blocks the jump
                Either.Right(JumpVerificationResponse(JumpVerificationResponse.Action.Allow, null, null))
            }
        }
    }

    /**
     * Unlike verifyJump, a service failure is returned as Left with the service's own failure.
     * Thrown exceptions are not caught here either.
     */
    suspend fun notifyJump(sessionID: String, from: DateTime, to: DateTime, eventStart: DateTime, eventEnd: DateTime): Either<Failure, Unit> = when (val result = adsService.notifyJump(sessionID, from, to, eventStart, eventEnd)) {
        is Either.Right -> Either.Right(Unit)
        else -> {
            Either.Left(result.left)
        }
    }

    suspend fun fetchRecordingStreamSession(recordingInfo: RecordingInfo,
                                            channelId: String,
                                            eventStart: DateTime,
                                            eventEnd: DateTime): Either<Failure, StreamMetadata> =
            safeInteractor {
                // The stream is fetched first. If that fails, its Left is returned and neither the
                // channel lookup nor any ad session happens.
                when (val streamInfo = mediaService.getRecordingStream(recordingInfo.recordingId)) {
                    is Either.Right -> {
                        if (!isGt12Channel(channelId)) {
                            Either.Right(StreamMetadata(streamInfo.right, null))
                        } else {
                            // The result may be null even on a flagged channel, and the stream is
                            // still returned with whatever ads metadata was obtained.
                            val adsMetadata = startRecordingSessionOnGT12Channel(channelId, eventStart, eventEnd, recordingInfo)
                            Either.Right(StreamMetadata(streamInfo.right, adsMetadata))
                        }
                    }
                    is Either.Left -> Either.Left(streamInfo.left)
                }
            }

    /**
     * Failure to start the recording ad session is not mapped to a failure;
     * null is returned and playback continues as usual.
     */
    private suspend fun startRecordingSessionOnGT12Channel(channelId: String,
                                                           eventStart: DateTime,
                                                           eventEnd: DateTime,
                                                           recordingInfo: RecordingInfo): AdsMetadata? {
        // Any exception raised while starting the session or mapping its response is logged and
        // becomes null, matching the comment above. contentStartPosition is wrapped in a Joda
        // DateTime.
        return try {
            adsService.startRecordingSession(channelId, eventStart, eventEnd, recordingInfo).map {
                AdsMetadata(it.sessionId,
                        it.replayAd?.toDomain(),
                        DateTime(it.contentStartPosition))
            }.right
        } catch (exception: Exception) {
            logger.logError(TAG, "Error $exception")
            null
        }
    }

    /**
     * existingAdSession lets a caller reuse an ad session id it already holds instead of starting
     * a new server session.
     */
    suspend fun fetchReplayStreamSession(channelId: String,
                                         startTime: DateTime,
                                         endTime: DateTime,
                                         existingAdSession: String? = null): Either<Failure, StreamMetadata> =
            safeInteractor {
                when (val streamInfo = mediaService.getReplayChannelStream(channelId, startTime, endTime)) {
                    is Either.Right -> {
                        if (!isGt12Channel(channelId)) {
                            Either.Right(StreamMetadata(streamInfo.right, null))
                        } else {
                            val adsMetadata = startReplaySessionOnGT12Channel(existingAdSession, channelId, startTime, endTime)
                            Either.Right(StreamMetadata(streamInfo.right, adsMetadata))
                        }
                    }
                    is Either.Left -> Either.Left(streamInfo.left)
                }
            }

    private suspend fun startReplaySessionOnGT12Channel(existingAdSession: String?,
                                                        channelId: String,
                                                        startTime: DateTime,
                                                        endTime: DateTime): AdsMetadata? =
            if (existingAdSession != null) AdsMetadata(existingAdSession, null, null) else {
                try {
                    adsService.startReplaySession(channelId, startTime, endTime).map {
                        AdsMetadata(it.sessionId,
                                it.replayAd?.toDomain(),
                                DateTime(it.contentStartPosition))
                    }.right
                } catch (exception: Exception) {
                    logger.logError(TAG, "Error $exception")
                    null
                }
            }

    /**
     * Unlike fetchReplayStreamSession, failures here are surfaced. A channel without the flag gets
     * a Left built from an IllegalArgumentException, and a Left from startReplaySession passes
     * through map untouched, since map transforms only the Right side.
     */
    suspend fun initializeReplayAdSession(channelId: String,
                                          startTime: DateTime,
                                          endTime: DateTime): Either<Failure, AdsMetadata> =
            safeInteractor {
                if (!isGt12Channel(channelId)) {
                    Either.Left(
                            Failure.fromException(IllegalArgumentException("Don't initialize replay ad session " +
                                    "for non GT12 channels.")))
                } else {
                    adsService.startReplaySession(channelId, startTime, endTime)
                            .map {
                                AdsMetadata(it.sessionId,
                                        it.replayAd?.toDomain(),
                                        DateTime(it.contentStartPosition))
                            }
                }
            }

    /**
     * startTime and endTime are used only for the live ad session; the live stream itself is
     * fetched by channel id alone.
     */
    suspend fun fetchLiveStreamSession(channelId: String,
                                       startTime: DateTime,
                                       endTime: DateTime): Either<Failure, StreamMetadata> =
            safeInteractor {
                when (val streamInfo = mediaService.getLiveChannelStream(channelId)) {
                    is Either.Right -> {
                        // Channels without the flag skip the ads call entirely. A null response,
                        // whether from the skip or from a caught error, becomes null metadata via
                        // toAdsMetaData.
                        val startLiveResponse = if (!isGt12Channel(channelId)) null else {
                            startLiveAdSessionOnGT12Channel(channelId, startTime, endTime)
                        }
                        Either.Right(StreamMetadata(streamInfo.right, startLiveResponse.toAdsMetaData()))
                    }
                    is Either.Left -> Either.Left(streamInfo.left)
                }
            }

    /**
     * A channel missing from the repository counts as not flagged. For example, if
     * loadChannelForId returns null, the result is false and the stream is returned without ads
     * metadata.
     */
    private suspend fun isGt12Channel(channelId: String): Boolean = withContext(coroutineDispatcher) {
        val isGT12Channel = channelRepository.loadChannelForId(channelId)?.hasAlternativeAds ?: false
        isGT12Channel
    }

    private suspend fun startLiveAdSessionOnGT12Channel(channelId: String,
                                                        startTime: DateTime,
                                                        endTime: DateTime): StartLiveResponse? {
        return try {
            val liveResponse = adsService.startLiveSession(channelId, startTime, endTime)
            // Any exception from the call or from reading right is caught below, logged, and
            // turned into null, so live playback does not depend on the ads service.
            liveResponse.right
        } catch (exception: Exception) {
            logger.logError(TAG, "Error $exception")
            null
        }
    }

    suspend fun fetchPauseAd(streamSessionId: String?,
                             channelId: String?,
                             eventStartDate: DateTime): Either<Failure, Ad.PauseAd?> = safeInteractor {
        // The throw is caught by safeInteractor. For example, a null streamSessionId produces
        // Left(Failure.ServerError) whose message names both values, rather than a crash.
        if (streamSessionId == null || channelId == null) {
            throw IllegalStateException("StreamSessionId and channelId must not be null. " +
                    "StreamSessionId: $streamSessionId, channelId: $channelId")
        }
        // The event start is sent as epoch millis. A Right response whose pauseAd is null yields
        // Right(null), meaning there is no pause ad to show.
        when (val pauseAdResponse = adsService.pause(streamSessionId, channelId, eventStartDate.millis)) {
            is Either.Right -> Either.Right(pauseAdResponse.right.pauseAd?.toDomain())
            else -> Either.Left(pauseAdResponse.left)
        }
    }

    /**
     * nextPositionToCheck is passed through unchanged so the caller can tell when to query ad
     * zones again. The zones themselves become markers via toAdMarkers.
     */
    suspend fun fetchAdZones(sessionId: String,
                             playbackPosition: Long,
                             epgEventStart: DateTime): Either<Failure, AdMarkerMetaData> =
            safeInteractor {
                when (val adZonesResponse = adsService.fetchAdZones(sessionId, playbackPosition, epgEventStart)) {
                    is Either.Right -> {
                        Either.Right(
                                AdMarkerMetaData(
                                        markers = adZonesResponse.right.adZones.toAdMarkers(),
                                        nextPositionToCheck = adZonesResponse.right.nextPositionToCheck)
                        )
                    }
                    is Either.Left -> Either.Left(adZonesResponse.left)
                }
            }

    /**
     * Declared on a nullable receiver so a missing live response maps straight to null. Live ad
     * metadata keeps only the session id.
     */
    private fun StartLiveResponse?.toAdsMetaData() = this?.let { AdsMetadata(it.sessionId, null, null) }

    /**
     * A LeftException is caught before the general Exception clause so that the failure it carries
     * is returned unchanged. Any other exception becomes a ServerError with its message, or an
     * empty message when the exception has none.
     */
    private suspend fun <T> safeInteractor(serviceCall: suspend () -> Either<Failure, T>): Either<Failure, T> = try {
        serviceCall()
    } catch (e: BaseRepository.LeftException) {
        logger.logError(TAG, "Failed caused by: ${e.failure}", e)
        Either.Left(e.failure)
    } catch (e: Exception) {
        logger.logError(TAG, "Failed caused by: $e", e)
        Either.Left(Failure.ServerError(e.message ?: ""))
    }

    companion object {
        /**
         * A single tag is shared by every log line written from this class.
         */
        private const val TAG = "StreamSessionInteractor"
    }
}
