/*
 * Fetches stream metadata for live, replay and recorded content and pings keep-alive URLs,
 * returning each result as an Either with a Failure on the left. The three stream calls pass their
 * request to the inherited safeCallToApi together with a mapper to ContentStreamMetadata.
 * keepAlive instead calls the ApiCaller directly and checks the HTTP status itself.
 */
package ch.brironex.tv.data.media.updated

import ch.brironex.tv.data.SafeCallToApi
import ch.brironex.tv.data.utils.ApiCaller
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.repository.BaseRepository
import javax.inject.Inject
import javax.inject.Provider
import org.joda.time.DateTime

class QlMediaServiceImpl @Inject constructor(
    private val apiProvider: Provider<QlMediaServiceAPI>,
    private val apiCaller: ApiCaller
) : SafeCallToApi(caller = apiCaller), QlMediaService {

    /**
     * The provider is asked for the client only on first use, so constructing this class does not
     * create the API client.
     */
    private val api: QlMediaServiceAPI by lazy { apiProvider.get() }

    override suspend fun getLiveChannelStream(channelID: String): Either<Failure, ContentStreamMetadata> =
        safeCallToApi(
            apiCall = { api.getLiveChannelStream(channelID) }
        ) {
            it.toContentStreamMetadata()
        }

    override suspend fun getReplayChannelStream(
        channelID: String,
        startTime: DateTime,
        endTime: DateTime
    ): Either<Failure, ContentStreamMetadata> =
        safeCallToApi(
            apiCall = {
                api.getReplayChannelStream(
                    channelID,
                    startTime,
                    endTime
                )
            }
        ) {
            it.toContentStreamMetadata()
        }

    override suspend fun getRecordingStream(recordingID: String): Either<Failure, ContentStreamMetadata> =
        safeCallToApi(
            apiCall = { api.getRecordingStream(recordingID) }
        ) {
            it.toContentStreamMetadata()
        }

    override suspend fun keepAlive(url: String): Either<Failure, Unit> =
        try {
            val response = apiCaller.callMicroservice(
                apiCall = { api.keepAlive(url) }
            )

            // A non-2xx status, for example 404, becomes a Left whose message reads "Call not
            // successful [code=404]."
            if (!response.isSuccessful) {
                Either.Left(Failure.fromException(Exception("Call not successful [code=${response.code()}].")))
            } else {
                Either.Right(Unit)
            }
        } catch (e: BaseRepository.LeftException) {
            Either.Left(e.failure)
        }
}
