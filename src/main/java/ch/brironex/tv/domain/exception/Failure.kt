/*
 * Models domain errors as a sealed hierarchy of failures, each holding a code string, a message
 * and an optional follow-up action. Microservice failures copy status, detail and action from a
 * request failure. Expired-token and authentication errors ask for a token refresh, while session
 * and invalid-profile errors ask for a log out. A Throwable becomes Other through fromException.
 */
package ch.brironex.tv.domain.exception

import ch.brironex.tv.domain.microservice.Action
import ch.brironex.tv.domain.microservice.RequestFailure

sealed class Failure(val errorCode: String, val errorMsg: String, val action: Action? = null) {

    /**
     * Data subclasses still generate their own toString, so only the plain classes and objects
     * print the bare class name.
     */
    override fun toString(): String {
        return this.javaClass.simpleName
    }

    /** Some failures (ie [JobCancelled]) should not affect the current user */
    val shouldPopulateUser: Boolean
        get() = when (this) {
            is JobCancelled -> false
            else -> true
        }

    /**
     * The numeric status becomes the code through toString, and data-class equality compares the
     * wrapped request failure.
     */
    data class MicroserviceFailure(val requestFailure: RequestFailure) : Failure(
        errorCode = requestFailure.status.toString(),
        errorMsg = requestFailure.detail,
        action = requestFailure.action
    )

    class ExpiredTokenError : Failure("ERROR_ExpiredTokenError", "Token expired", action = Action.RefreshToken)
    class NetworkConnectionError : Failure("ERROR_NETWORK", "UNKNOWN")
    class EmptyCredentials : Failure("EMPTY_CREDENTIALS", "Empty credentials")

    class ServerError(
        response: String,
        val exception: Throwable? = null
    ) : Failure("ERROR_SERVER", response)

    class AuthenticationError(errorMessage: String) : Failure(
        "ERROR_AUTHENTICATION",
        errorMessage,
        action = Action.RefreshToken
    )

    class SessionError(response: String) : Failure("ERROR_SESSION", response, action = Action.LogOut)

    class InvalidProfileError(errorMessage: String) : Failure(
        "ERROR_INVALID_PROFILE",
        errorMessage,
        action = Action.LogOut
    )

    class BlankError(response: String) : Failure("ERROR_BLANK", response)
    class JsonParseError : Failure("ERROR_JSON", "")
    class SlowNetworkError : Failure("ERROR_SLOW_NETWORK", "")
    class NotUniqueChannelListNameError : Failure("ERROR_NotUniqueChannelListNameError", "")

    class UnknownEventIdError(val exception: Exception) : Failure("ERROR_UnknownEventIdError", "")
    /**
     * A null message gives an empty errorMsg, while the message property itself stays null.
     */
    data class InternalError(val message: String? = null) : Failure("INTERNAL EXCEPTION", message ?: "")
    data class Other(val otherErrorCode: String, val reason: String? = null) : Failure(otherErrorCode, reason ?: "")
    object FeatureVisibilityFailure : Failure("FeatureVisibilityFailure", "Feature: is not active.")
    object EmptyResponse : Failure("EMPTY_RESPONSE", "Response is empty")
    object JobCancelled : Failure("JobCancelled", "Job was cancelled")
    object FetchChannelsFailed : Failure("ERROR_FETCHING_CHANNELS", "Problem while fetching channels")
    object NotFound : Failure("NOT_FOUND", "Not found")

    companion object {
        // The code is always the literal Other, and a throwable without a message gives an empty
        // reason.
        fun fromException(exception: Throwable): Other = Other(
            otherErrorCode = "Other",
            reason = exception.message ?: ""
        )
    }

    class ReplayError(reason: String?) : Failure("ERROR_REPLAY", reason ?: "") {
        /**
         * Whole, case-sensitive match on errorMsg, so any extra text around the marker returns
         * false.
         */
        fun isOutSideOfPlayableWindow() = errorMsg == "InitialStartDateTime=EOutsidePlayableWindow"
    }

    /**
     * The given code is used unchanged, and the message is always RECORDING_ERROR.
     */
    class RecordingError(errorCode: String) : Failure(errorCode, "RECORDING_ERROR") {
        companion object {
            const val quotaFull = "quotaFull"
            const val alreadyRecorded = "alreadyRecorded"
        }
    }
    class CpeError(error_code: String) : Failure(error_code, "CPE_ERROR") {
        companion object {
            const val geoblocking = "geoblocking"
        }
    }
}
