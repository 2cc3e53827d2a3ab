/*
 * Runs an API call through ApiCaller and returns the transformed result as Either, turning
 * repository failures into Left values.
 */
package ch.brironex.tv.data

import ch.brironex.tv.data.utils.ApiCaller
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.repository.BaseRepository

abstract class SafeCallToApi(private val caller: ApiCaller) {
    /**
     * When isFeatureVisible is false, neither apiCall nor transform runs, and
     * Left(FeatureVisibilityFailure) is returned.
     */
    suspend fun <T, R : Any> safeCallToApi(
        isFeatureVisible: Boolean = true,
        apiCall: suspend () -> T,
        transform: (T) -> R
    ): Either<Failure, R> = if (isFeatureVisible) {
        try {
            // Only LeftException is caught, including one thrown by transform; other exceptions
            // propagate.
            Either.Right(transform(caller.callMicroservice { apiCall() }))
        } catch (e: BaseRepository.LeftException) {
            Either.Left(e.failure)
        }
    } else Either.Left(Failure.FeatureVisibilityFailure)
}
