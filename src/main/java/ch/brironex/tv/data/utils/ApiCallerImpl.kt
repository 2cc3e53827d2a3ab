/*
 * Wraps network calls so that a failure whose action asks for a token refresh or re-authentication
 * is retried once the session is restored. callTraxis takes calls that already return Either, and
 * callMicroservice takes calls that throw, turning exceptions into Failure values through
 * toFailure. Both send recoverable failures to refreshTokensAndRepeatCall. That method holds a
 * mutex shared by every instance and repeats the call three times: first as it is, then after a
 * profile token refresh, then after a full re-authentication with the stored credentials. Outcomes
 * that cannot be recovered are thrown as BaseRepository.LeftException, which callTraxis turns back
 * into Either.Left.
 */
package ch.brironex.tv.data.utils

import ch.brironex.tv.data.login.AuthenticateApi
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.microservice.Action
import ch.brironex.tv.domain.microservice.RequestFailureResponse
import ch.brironex.tv.domain.microservice.toRequestFailure
import ch.brironex.tv.domain.repository.BaseRepository
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.logger.Logger
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import retrofit2.HttpException
import retrofit2.Response

class ApiCallerImpl @Inject constructor(
    private val moshi: Moshi,
    private val loginApiProvider: dagger.Lazy<LoginApi>,
    private val authenticateApi: AuthenticateApi,
    private val permRepository: PermRepository,
    private val logger: Logger? = null
) : ApiCaller {

    companion object {
        private const val TAG = "ApiCaller"
        private const val UNAUTHORIZED_ERROR_MESSAGE = "Unhandled authorization error"

        /**
         * Lives in the companion object, so refreshes are serialized across all instances. A
         * kotlinx Mutex is not reentrant, so an apiCall run under it must not reach
         * refreshTokensAndRepeatCall again.
         */
        private val refreshTokenMutex = Mutex()

        /**
         * HTTP status 400 to 403 inclusive. Within this range, toFailure replaces a parsed
         * microservice failure that has no action with an AuthenticationError.
         */
        private val UNAUTHORIZED_ERROR_CODES = 400..403
    }


    override suspend fun <T> callTraxis(
        apiCall: suspend () -> Either<Failure, T>
    ): Either<Failure, T> {
        // The first attempt runs outside the mutex, so successful calls never wait on a refresh in
        // progress.
        val response = apiCall()
        return if (response.isRight) {
            response
        } else {
            logger?.logError(TAG, "At callTraxis Caused by: ${response.left}")
            // Only failures carrying RefreshToken or ReAuthenticate are retried; every other Left
            // is returned unchanged.
            if (isRecoverableFailure(response.left)) {
                try {
                    // refreshTokensAndRepeatCall reports failure by throwing LeftException, and
                    // the catch below turns it back into a Left.
                    val t = refreshTokensAndRepeatCall(apiCall)
                    Either.Right(t)
                } catch (e: BaseRepository.LeftException) {
                    Either.Left(e.failure)
                }
            } else {
                response
            }
        }
    }

    override suspend fun <T> callMicroservice(
        refreshTokenAndRepeatWhenCallFails: Boolean,
        apiCall: suspend () -> T
    ): T {
        // On success the try returns straight from the function. Otherwise the catch yields the
        // exception as the value of this expression, so the code below runs only after a failure.
        val exception = try {
            return apiCall()
        } catch (e: Exception) {
            e
        }
        val failure = exception.toFailure()

        logger?.logError(TAG, "At CallMicroservice Caused by: $failure", exception)
        return if (refreshTokenAndRepeatWhenCallFails && isRecoverableFailure(failure)) {
            // The retry lambda wraps apiCall in an Either, so the refresh logic can read the
            // failure's action.
            refreshTokensAndRepeatCall {
                try {
                    Either.Right(apiCall())
                } catch (e: Exception) {
                    Either.Left(e.toFailure())
                }
            }
        } else {
            // This method returns a bare T, so a failure that is not retried is reported by
            // throwing it.
            throw BaseRepository.LeftException(failure)
        }
    }


    private suspend fun <T> refreshTokensAndRepeatCall(
        apiCall: suspend () -> Either<Failure, T>
    ): T {
        // The lock is taken before the try, so the finally block only unlocks a mutex this
        // coroutine actually holds.
        refreshTokenMutex.lock()
        return try {
            // The call is repeated before any refresh. If another coroutine renewed the tokens
            // while this one waited on the mutex, this attempt can succeed without a second
            // refresh.
            val response = apiCall()
            if (response.isRight) {
                val ret = response.right
                ret
            } else {
                if (isRecoverableFailure(response.left)) {
                    val action = response.left.action
                    // Only RefreshToken tries a token refresh first. ReAuthenticate, or a refresh
                    // that returned false, goes straight to the re-authentication branch below.
                    val refreshResult = if (action is Action.RefreshToken) {
                        refreshTokens()
                    } else {
                        false
                    }
                    // Example: the call fails with RefreshToken, the refresh succeeds, and the
                    // call fails again with a recoverable action. The user is then
                    // re-authenticated and the call runs a fourth time.
                    if (refreshResult) {
                        val response = apiCall()
                        if (response.isRight) {
                            val ret = response.right
                            ret
                        } else {
                            if (isRecoverableFailure(response.left)) {
                                reAuthenticateUser()
                                val response = apiCall()
                                if (response.isRight) {
                                    val ret = response.right
                                    ret
                                } else {
                                    // A failure that is still recoverable after re-authentication
                                    // means the session cannot be restored, so it becomes a
                                    // SessionError carrying the last error message.
                                    if (isRecoverableFailure(response.left)) {
                                        throw BaseRepository.LeftException(
                                            Failure.SessionError(
                                                response.left.errorMsg
                                            )
                                        )
                                    } else {
                                        throw BaseRepository.LeftException(response.left)
                                    }
                                }
                            } else {
                                throw BaseRepository.LeftException(response.left)
                            }
                        }
                    } else {
                        reAuthenticateUser()
                        val response = apiCall()
                        if (response.isRight) {
                            val ret = response.right
                            ret
                        } else {
                            if (isRecoverableFailure(response.left)) {
                                throw BaseRepository.LeftException(
                                    Failure.SessionError(
                                        response.left.errorMsg
                                    )
                                )
                            } else {
                                throw BaseRepository.LeftException(response.left)
                            }
                        }
                    }
                } else {
                    throw BaseRepository.LeftException(response.left)
                }
            }
        } finally {
            refreshTokenMutex.unlock()
        }
    }

    /**
     * Returns true once the new profile token is stored, and false on a recoverable failure so the
     * caller falls back to re-authentication. Any other failure is thrown.
     */
    private suspend fun refreshTokens(): Boolean {
        return try {
            val ret = loginApiProvider.get().refreshToken()

            permRepository.storeProfileAccessToken(ret.profileToken)
            true
        } catch (e: Exception) {
            val failure = e.toFailure()
            if (isRecoverableFailure(failure)) {
                false
            } else {
                throw BaseRepository.LeftException(failure)
            }
        }
    }

    /* Helper methods */
    private suspend fun reAuthenticateUser() {
        logger?.logDebug(TAG, "Call to reAuthenticateUser")
        try {
            val username =
                permRepository.username
            val password =
                permRepository.password
            val profileId =
                permRepository.profileId
            // All three stored values must be non-empty; otherwise the method stops before any
            // network call is made.
            if (username.isEmpty() || password.isEmpty() || profileId.isEmpty()) {
                throw BaseRepository.LeftException(
                    Failure.SessionError("Missing credentials.")
                )
            }

            val credentials =
                LoginApi.getCredentials(username, password)
            // Account authentication must come before loginProfile, which then uses the stored
            // profile id and pin.
            authenticateApi.authenticate(credentials)
            val ret = loginApiProvider.get().loginProfile(
                profileId,
                permRepository.pin
            )

            // Store the profile token and the GT12 flag
            permRepository.storeProfileAccessToken(ret.profileToken)
            permRepository.setIsGT12Enabled(ret.gt12Enabled)
        } catch (e: BaseRepository.LeftException) {
            // The missing-credentials SessionError above passes through as it is.
            throw e
        } catch (e: Exception) {
            val failure = e.toFailure()

            // Only unauthorized errors
            val isUnauthorized = failure.errorCode == "401"
            when {
                isRecoverableFailure(failure) || isUnauthorized ->
                    throw BaseRepository.LeftException(Failure.SessionError(failure.errorMsg))
                else ->
                    throw BaseRepository.LeftException(failure)
            }
        }
    }

    /**
     * Coroutine cancellation maps to JobCancelled and not to a server error, because on the JVM
     * the coroutine CancellationException is this java.util.concurrent type.
     */
    internal fun Exception.toFailure(): Failure {
        return when (this) {
            is CancellationException -> {
                Failure.JobCancelled
            }
            is IOException -> {
                Failure.NetworkConnectionError()
            }
            is HttpException -> {
                // This is null when the exception has no response or the error body cannot be
                // parsed.
                val response = this.response()?.let { tryParsingRequestFailureResponse(it) }
                val microserviceFailure =
                    response?.toRequestFailure()?.let { Failure.MicroserviceFailure(it) }

                when {
                    microserviceFailure != null -> {
                        // Example: a 401 with a parsed body but a null action becomes
                        // AuthenticationError. A 401 whose action is RefreshToken is kept, so it
                        // stays recoverable. A 500 with a parsed body is returned as the
                        // microservice failure.
                        when (code()) {
                            in UNAUTHORIZED_ERROR_CODES -> {
                                if (microserviceFailure.action == null) {
                                    Failure.AuthenticationError(UNAUTHORIZED_ERROR_MESSAGE)
                                } else {
                                    microserviceFailure
                                }
                            }
                            else -> {
                                microserviceFailure
                            }
                        }
                    }
                    else -> {
                        // When no failure body can be parsed, the result is a ServerError with the
                        // exception message, or an empty message if there is none.
                        Failure.ServerError("${this.message ?: ""}", this)
                    }
                }
            }
            else -> Failure.ServerError("${this.message ?: ""}", this)
        }
    }

    private fun isRecoverableFailure(failure: Failure): Boolean =
        failure.action is Action.RefreshToken || failure.action is Action.ReAuthenticate

    /**
     * A missing error body throws IllegalArgumentException, which the catch handles like a parse
     * error: it logs the status code and returns null.
     */
    private fun tryParsingRequestFailureResponse(response: Response<*>): RequestFailureResponse? {
        return try {
            moshi.adapter(RequestFailureResponse::class.java)
                .fromJson(response.errorBody()?.string() ?: throw IllegalArgumentException("Required value was null."))
        } catch (e: Exception) {
            logger?.logDebug(
                TAG,
                "Cannot recognize RequestFailureResponse. Check availability of microservices, response code = ${response.code()}"
            )
            null
        }
    }
}
