/*
 * Fetches stream metadata for live channels, replays and recordings from a remote API, and pings
 * keep-alive URLs. Every result comes back as an Either with a Failure on the left. The three
 * stream calls go through the inherited safeCallToApi, which is given the API call and a transform
 * that maps the response to ContentStreamMetadata. keepAlive instead goes through
 * apiCaller.callMicroservice and checks the raw response status itself.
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

class QlMediaServiceLegacyImpl
    @Inject
    constructor(
        private val apiProvider: Provider<QlMediaServiceLegacyAPI>,
        private val apiCaller: ApiCaller
    ) : SafeCallToApi(apiCaller), QlMediaService {
        // The API is taken from the Provider only on first use, so building this object does not
        // resolve it.
        private val api: QlMediaServiceLegacyAPI by lazy { apiProvider.get() }

        override suspend fun getLiveChannelStream(channelID: String): Either<Failure, ContentStreamMetadata> =
            safeCallToApi(
                apiCall = { api.getLiveChannelStream(channelID) },
                transform = { response -> response.toContentStreamMetadata() }
            )

        override suspend fun getReplayChannelStream(
            channelID: String,
            startTime: DateTime,
            endTime: DateTime
        ): Either<Failure, ContentStreamMetadata> =
            safeCallToApi(
                apiCall = { api.getReplayChannelStream(channelID, startTime, endTime) },
                transform = { response -> response.toContentStreamMetadata() }
            )

        override suspend fun getRecordingStream(recordingID: String): Either<Failure, ContentStreamMetadata> =
            safeCallToApi(
                apiCall = { api.getRecordingStream(recordingID) },
                transform = { response -> response.toContentStreamMetadata() }
            )

        // A non-success status gives a Left. A LeftException thrown inside the try becomes a Left
        // carrying its failure. Any other exception is not caught here and reaches the caller.
        override suspend fun keepAlive(url: String): Either<Failure, Unit> =
            try {
                val response =
                    apiCaller.callMicroservice {
                        api.keepAlive(url)
                    }

                if (response.isSuccessful) {
                    Either.Right(Unit)
                } else {
                    // For example, a 503 reply gives the message "Call not successful [code=503]."
                    Either.Left(Failure.fromException(Exception("Call not successful " + "[code=${response.code()}].")))
                }
            } catch (e: BaseRepository.LeftException) {
                Either.Left(e.failure)
            }
    }
