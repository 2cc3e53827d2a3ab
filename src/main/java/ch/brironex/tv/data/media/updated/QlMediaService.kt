package ch.brironex.tv.data.media.updated

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import org.joda.time.DateTime

/**
 * Every call returns either a Failure or its result, so callers handle errors through Either.
 */
interface QlMediaService {

    suspend fun getLiveChannelStream(channelID: String): Either<Failure,ContentStreamMetadata>

    /**
     * startTime and endTime bound the requested replay window.
     */
    suspend fun getReplayChannelStream(
        channelID: String,
        startTime: DateTime,
        endTime: DateTime
    ): Either<Failure,ContentStreamMetadata>

    suspend fun getRecordingStream(recordingID: String): Either<Failure,ContentStreamMetadata>

    /**
     * Keeps the stream active on the server.
     *
     * @param url the keep-alive URL to call
     */
    suspend fun keepAlive(url: String): Either<Failure,Unit>

}
