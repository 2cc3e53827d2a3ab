package ch.brironex.tv.data.utils

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either

/**
 * Each request is passed as a suspend lambda, so the implementation decides when and how often it
 * runs.
 */
interface ApiCaller {
    /**
     * Method to make a API network call.
     * @param apiCall should be a lambda where a API microservice call will be called
     */
    suspend fun <S> callMicroservice(
        refreshTokenAndRepeatWhenCallFails: Boolean = true,
        apiCall: suspend () -> S
    ): S

    /**
     * Method to make a Traxis network call.
     * @param apiCall should be a lambda where a Traxis call will be called
     */
    suspend fun <S> callTraxis(apiCall: suspend () -> Either<Failure, S>): Either<Failure, S>
}
