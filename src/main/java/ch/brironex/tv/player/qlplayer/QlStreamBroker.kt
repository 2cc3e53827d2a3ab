/*
 * Exposes stream-session operations as suspend functions by turning callback and Either results
 * into coroutine results. Most methods pass their arguments unchanged to StreamSessionInteractor,
 * whose Either<Failure, T> result goes through asSuspendableCoroutine. callKeepAlive instead runs
 * CallKeepAliveUseCase through the call helper, which waits for the use case's callback. On the
 * Left branch, every path cancels the waiting coroutine with a QlStreamBrokerException that wraps
 * the Failure.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.data.ads.JumpVerificationResponse
import ch.brironex.tv.data.ads.model.RecordingInfo
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.exception.QlStreamBrokerException
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.interactor.UseCase
import ch.brironex.tv.domain.interactor.playlist.CallKeepAliveUseCase
import ch.brironex.tv.domain.interactor.playlist.StreamSessionInteractor
import ch.brironex.tv.domain.interactor.playlist.model.AdMarkerMetaData
import ch.brironex.tv.domain.interactor.playlist.model.AdsMetadata
import ch.brironex.tv.domain.interactor.playlist.model.StreamMetadata
import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.player.StreamBroker
import java.net.URL
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.joda.time.DateTime

class QlStreamBroker @Inject constructor(
        private val callKeepAliveUseCase: CallKeepAliveUseCase,
        private val streamSessionInteractor: StreamSessionInteractor
) : StreamBroker {

    /**
     * With two arguments, this resolves to the call overload without a mapping, so the caller gets
     * the use case's own result type unchanged.
     */
    override suspend fun callKeepAlive(url: URL) = call(callKeepAliveUseCase, CallKeepAliveUseCase.Params(url))

    override suspend fun fetchLiveChannelPlaylist(channelID: String, eventStart: DateTime, eventEnd: DateTime) : StreamMetadata {
        return streamSessionInteractor.fetchLiveStreamSession(channelID, eventStart, eventEnd).asSuspendableCoroutine()
    }

    override suspend fun fetchRecordingPlaylist(recordingInfo: RecordingInfo, channelId: String, eventStart: DateTime, eventEnd: DateTime): StreamMetadata {
        return streamSessionInteractor.fetchRecordingStreamSession(recordingInfo, channelId, eventStart, eventEnd).asSuspendableCoroutine()
    }

    override suspend fun fetchReplayChannelPlaylist(channelID: String, startDate: DateTime, endDate: DateTime, existingAdSession: String?) : StreamMetadata {
        return streamSessionInteractor.fetchReplayStreamSession(channelID, startDate, endDate, existingAdSession).asSuspendableCoroutine()
    }

    /**
     * The result is AdsMetadata rather than StreamMetadata, so this call only sets up ads for a
     * replay.
     */
    override suspend fun initializeAdSessionForReplayWithAds(channelID: String, startDate: DateTime, endDate: DateTime) : AdsMetadata {
        return streamSessionInteractor.initializeReplayAdSession(channelID, startDate, endDate).asSuspendableCoroutine()
    }

    override suspend fun verifyJump(streamSession: String, from: DateTime, to: DateTime, eventStart: DateTime, eventEnd: DateTime): JumpVerificationResponse {
        return streamSessionInteractor.verifyJump(streamSession, from, to, eventStart, eventEnd).asSuspendableCoroutine()
    }

    /**
     * P is inferred as the nullable Ad.PauseAd?, so a Right holding null resumes the caller with
     * null instead of failing.
     */
    override suspend fun fetchPauseAd(streamSessionId: String, channelId: String, eventStartDate: DateTime): Ad.PauseAd? {
        return streamSessionInteractor.fetchPauseAd(streamSessionId, channelId, eventStartDate).asSuspendableCoroutine()
    }

    override suspend fun fetchAdZones(sessionId: String, playbackPositionMillis: Long, epgEventStart: DateTime): AdMarkerMetaData {
        return streamSessionInteractor.fetchAdZones(sessionId, playbackPositionMillis, epgEventStart).asSuspendableCoroutine()
    }

    /**
     * The Either's Right value becomes this method's return value, so callers get back whatever
     * the interactor produced.
     */
    override suspend fun notifyJump(streamSession: String, jumpFrom: DateTime, jumpTo: DateTime, eventStart: DateTime, eventEnd: DateTime) {
        return streamSessionInteractor.notifyJump(streamSession, jumpFrom, jumpTo, eventStart, eventEnd).asSuspendableCoroutine()
    }


    /**
     * Suspends until the use case invokes its callback, then resumes with mapping applied to the
     * success value. Mapping must be crossinline because it runs inside that callback lambda
     * rather than directly in this inline body. The out R bound lets a use case that produces a
     * subtype of R feed a mapping that takes R.
     */
    private suspend inline fun <T, P : Any, R: Any> call(
        useCase: UseCase<out R, P>,
        params: P,
        crossinline mapping: (R) -> T
    ) = suspendCancellableCoroutine<T> { continuation ->
        useCase(params) {
            // The callback must arrive exactly once, because resuming or cancelling is the only
            // way the suspended caller continues.
            it.either(
                onLeft = { failure -> continuation.cancel(QlStreamBrokerException(failure)) },
                onRight = { result -> continuation.resume(mapping(result)) }
            )
        }
    }

    /**
     * Same as the mapping overload, but the success value is passed straight through, so T is the
     * use case's result type.
     */
    private suspend inline fun <T : Any, P : Any> call(
        useCase: UseCase<T, P>,
        params: P
    ) = suspendCancellableCoroutine<T> { continuation ->
        useCase(params) {
            it.either(
                onLeft = { failure -> continuation.cancel(QlStreamBrokerException(failure)) },
                onRight = { result -> continuation.resume(result) }
            )
        }
    }

    // A failure cancels the caller with a QlStreamBrokerException, a success resumes it with the value.
    private suspend fun <P> Either<Failure, P>.asSuspendableCoroutine() =
        suspendCancellableCoroutine<P> { continuation ->
            either(
                onLeft = { failure -> continuation.cancel(QlStreamBrokerException(failure)) },
                onRight = { result -> continuation.resume(result) }
            )
        }
}
