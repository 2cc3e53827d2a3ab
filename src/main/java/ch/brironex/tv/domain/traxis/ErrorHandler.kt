/*
 * Turns a failed Retrofit response into a log string and, where the JSON error body matches a
 * known pattern, a typed exception. extractErrorMessage reads the error body and builds the log
 * text, then looks for an Error object that holds a Message. evaluateErrorMessage then throws the
 * first matching exception, or passes a NonFatalException to the error listener. That listener is
 * state shared by every caller of this object: redirectErrors replaces it, logError calls it
 * directly, and until it is set it discards what it receives.
 */
package ch.brironex.tv.domain.traxis

import android.util.Log

import ch.brironex.tv.data.sso.exceptions.AlreadyRecordedException
import ch.brironex.tv.data.sso.exceptions.ExpiredTokenException
import ch.brironex.tv.data.sso.exceptions.GeoblockingException
import ch.brironex.tv.data.sso.exceptions.InvalidProfileIdException
import ch.brironex.tv.data.sso.exceptions.InvalidTokenException
import ch.brironex.tv.data.sso.exceptions.NotEntitledException
import ch.brironex.tv.data.sso.exceptions.NotUniqueChannelListNameException
import ch.brironex.tv.data.sso.exceptions.RecordingQuotaExceededException
import ch.brironex.tv.data.sso.exceptions.ReplayUnavailableException
import ch.brironex.tv.data.sso.exceptions.UnknownEventIdException
import ch.brironex.tv.data.utils.NonFatalException

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

object ErrorHandler {
    private val ERROR_TAG = "Error"
    private val MESSAGE_TAG = "Message"
    private val ADDITIONAL_INFO_TAG = "AdditionalInfo"
    private val TIMESTAMP_TAG = "Timestamp"
    private val INTERNAL_ERROR_TAG = "InternalError"

    private val EXPIRED_TOKEN_TAG = "expired_token"
    private val INVALID_TOKEN_TAG = "invalid_token"
    private val IS_RECORDED_TAG = "is already recorded"
    private val PROFILE_MANAGEMENT_TAG = "EProfileManagement"
    private val IS_NOT_UNIQUE_TAG = "is not unique"
    private val UNAUTHORIZED_REPLAY_TAG = "is not authorized to view rollingbuffer"
    private val GEO_BLOCKING_TAG = "EPolicyDenied.GeoBlock"
    private val NOT_ENTITLED_CUSTOMER_TAG = "No valid entitlement found for customer"
    private val INVALID_PROFILE_TAG = "EInvalidProfileId"
    private val INVALID_EVENT_ID_TAG = "No resource found of type 'Event' with id"
    private val EXCEEDED_RECORDING_QUOTA_TAG = "Recording quota of customer"
    /**
     * The default lambda ignores its argument, so nothing is reported before redirectErrors is
     * called.
     */
    private var errorListener = { exception: Exception -> }

    //<editor-fold desc="Exception Mapping">
    @Throws(IOException::class, JSONException::class)
    fun <T> extractErrorMessage(response: Response<T>, xml: String): String {
        // Null when the response has no error body; the method then returns only the log text.
        val json = response.errorBody()?.string()

        Log.e("ErrorHandler", "json: " + json)

        val logInfo: String = getLogInfo(response, xml, json)

        if (json == null)
            return logInfo

        // Throws JSONException when the body is not valid JSON, and that exception propagates to
        // the caller as declared.
        val jsonObject = JSONObject(json)
        // Without an Error object, or a Message string inside it, nothing is thrown and only the
        // log text is returned.
        val jsonError = getExtractErrorTag(jsonObject) ?: return logInfo
        val message = getExtractMessageTag(jsonError) ?: return logInfo

        // This call may throw a typed exception; if it returns normally, the same log text goes
        // back to the caller.
        evaluateErrorMessage(jsonError, message, logInfo)

        return logInfo
    }

    /**
     * Matching is by substring: each tag is searched for in both Message and AdditionalInfo, then
     * the two InternalError checks run. A NonFatalException is reported, not thrown, only when
     * none of these match.
     */
    private fun evaluateErrorMessage(error: JSONObject, message: String, logInfo: String) {
        val additionalInfo: String = getExtractAdditionalInfo(error)
        val internalError: String = getExtractInternalError(error)
        val timestamp: String = getExtractTimestamp(error)

        val tagsToExceptions: Map<String, Exception> =
            mapTagsToFollowedExceptions(additionalInfo, message, timestamp)

        // mapOf keeps insertion order, so when several tags match, the one listed first wins; a
        // message containing both expired_token and invalid_token yields ExpiredTokenException.
        tagsToExceptions.forEach {
            val tag: String = it.key
            val throwable: Exception = it.value
            if (message.contains(tag) || additionalInfo.contains(tag))
                throw throwable
        }

        // Needs both the not-unique text in Message and an exact match on the InternalError value.
        if (isChannelListNameNotUnique(message, internalError))
            throw NotUniqueChannelListNameException()

        if (isProfileIdInvalid(internalError))
            throw InvalidProfileIdException(message)

        // Nothing is thrown here; what happens depends on the listener set through redirectErrors.
        errorListener(NonFatalException("Traxis response. " + logInfo))
    }

    private fun isChannelListNameNotUnique(message: String, internalError: String): Boolean {
        return message.contains(IS_NOT_UNIQUE_TAG) && PROFILE_MANAGEMENT_TAG == internalError
    }

    private fun isProfileIdInvalid(internalError: String): Boolean {
        return INVALID_PROFILE_TAG == internalError
    }

    /**
     * Any failure, such as a missing key, becomes null so that the caller falls back to the log
     * text.
     */
    private fun getExtractMessageTag(json: JSONObject): String? {
        return try {
            json.getString(MESSAGE_TAG)
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * An absent or non-object Error entry yields null, the same fallback as for the message.
     */
    private fun getExtractErrorTag(json: JSONObject): JSONObject? {
        return try {
            json.getJSONObject(ERROR_TAG)
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * optString gives an empty string for an absent key, so the contains checks on it find no tag.
     */
    private fun getExtractAdditionalInfo(json: JSONObject): String {
        return json.optString(ADDITIONAL_INFO_TAG)
    }

    private fun getExtractInternalError(json: JSONObject): String {
        return json.optString(INTERNAL_ERROR_TAG)
    }

    private fun getExtractTimestamp(json: JSONObject): String {
        return json.optString(TIMESTAMP_TAG)
    }

    private fun mapTagsToFollowedExceptions(
        additionalInfo: String,
        message: String,
        timestamp: String
    ): Map<String, Exception> {
        // Every exception is built on each call, whether or not its tag matches; three of them
        // carry details taken from the response.
        return mapOf(
            Pair(EXPIRED_TOKEN_TAG, ExpiredTokenException()),
            Pair(INVALID_TOKEN_TAG, InvalidTokenException()),
            Pair(IS_RECORDED_TAG, AlreadyRecordedException()),
            Pair(UNAUTHORIZED_REPLAY_TAG, ReplayUnavailableException(additionalInfo)),
            Pair(GEO_BLOCKING_TAG, GeoblockingException(additionalInfo)),
            Pair(NOT_ENTITLED_CUSTOMER_TAG, NotEntitledException()),
            Pair(INVALID_EVENT_ID_TAG, UnknownEventIdException(message, timestamp)),
            Pair(EXCEEDED_RECORDING_QUOTA_TAG, RecordingQuotaExceededException())
        )
    }

    @Throws(IOException::class)
    private fun <T> getLogInfo(
        response: Response<T>,
        requestBody: String?,
        responseBody: String?
    ): String {
        // Four labelled parts are joined by newlines; requestBody is the xml that was passed to
        // extractErrorMessage.
        return arrayOf(
            "response code: ${response.code()} , ",
            "response body: $responseBody , ",
            "response error body: ${response.errorBody()?.string()} , ",
            "request body xml: $requestBody"
        ).joinToString("\n")
    }
    //</editor-fold>

    //<editor-fold desc="error redirection Utility">
    fun redirectErrors(listener: (Exception) -> Unit) {
        // Replaces any earlier listener, since only one is held at a time.
        this.errorListener = listener
    }

    fun logError(exception: Exception) {
        // Lets other code send an exception straight to the current listener without parsing a
        // response.
        errorListener(exception)
    }
    //</editor-fold>
}
