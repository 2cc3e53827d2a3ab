/*
 * Builds a request body by filling a Mustache XML template from a raw resource with caller
 * parameters, sends it through ApiCaller to TraxisService, and returns the parsed result as an
 * Either. The rendered XML string is also the cache key: request first consults CacheRepository
 * and calls the server only on a miss, an expired entry or a forced refresh. The parse callback
 * built in executeWithTokenType stores the raw response when cacheValidity is positive. Exceptions
 * are mapped to Failure subtypes, a non-successful HTTP response becomes a ServerError, and
 * executeV2 turns any Left into a thrown LeftException.
 */
package ch.brironex.tv.domain.repository

import android.content.Context
import android.util.Log

import androidx.annotation.RawRes

import ch.brironex.tv.data.cache.CacheEntry
import ch.brironex.tv.data.sso.exceptions.AlreadyRecordedException
import ch.brironex.tv.data.sso.exceptions.ExpiredTokenException
import ch.brironex.tv.data.sso.exceptions.GeoblockingException
import ch.brironex.tv.data.sso.exceptions.InvalidProfileIdException
import ch.brironex.tv.data.sso.exceptions.NotUniqueChannelListNameException
import ch.brironex.tv.data.sso.exceptions.RecordingQuotaExceededException
import ch.brironex.tv.data.sso.exceptions.ReplayUnavailableException
import ch.brironex.tv.data.sso.exceptions.UnknownEventIdException
import ch.brironex.tv.data.traxis.TraxisService
import ch.brironex.tv.data.utils.ApiCaller
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.traxis.ErrorHandler
import ch.brironex.tv.extension.await

import com.samskivert.mustache.Mustache

import java.io.IOException
import java.io.InputStreamReader
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import okhttp3.ResponseBody

import org.json.JSONException

import retrofit2.Call

open class BaseRepository internal constructor(
    private val service: TraxisService,
    internal val cacheRepository: CacheRepository,
    private val permRepository: PermRepository,
    private val context: Context,
    private val apiCaller: ApiCaller,
    val timeUtils: TimeUtils
) {
    /**
     * Created on first use and then reused for every template this repository renders.
     */
    private val mustache by lazy {
        Mustache.compiler()
    }

    suspend fun <T> execute(
        @RawRes xmlTemplateResource: Int,
        params: Map<String, Any>,
        cacheValidity: Long = 0L,
        forceRefresh: Boolean = false,
        isPersonalised: Boolean = true,
        parseFunc: (String) -> T
    ): Either<Failure, T> {
        val xml = useParamsWithResource(xmlTemplateResource, params)
        // getResourceEntryName gives the bare resource name, so a template named get_channels is
        // sent as function "MTVA-get_channels"; substringBeforeLast returns the whole name when
        // ".xml" is absent.
        val functionName = context.resources.getResourceEntryName(xmlTemplateResource).substringBeforeLast(".xml")
        return apiCaller.callTraxis {
            executeWithTokenType(
                xml,
                "MTVA-$functionName",
                cacheValidity,
                forceRefresh,
                isPersonalised,
                parseFunc,
                params
            )
        }
    }

    /**
     * Same pipeline as execute, but a Left is thrown as LeftException with its Failure, so callers
     * handle errors with try/catch instead of Either.
     */
    suspend fun <T> executeV2(
        @RawRes xmlTemplateResource: Int,
        params: Map<String, Any>,
        cacheValidity: Long = 0L,
        forceRefresh: Boolean = false,
        isPersonalised: Boolean = true,
        parseFunc: (String) -> T
    ): T {
        val either = execute(xmlTemplateResource, params, cacheValidity, forceRefresh, isPersonalised, parseFunc)
        if (!either.isRight) {
            throw LeftException(either.left)
        }
        return either.right
    }

    class LeftException(val failure: Failure) : Exception()

    /**
     * The raw resource is reopened and recompiled on every call; each params key fills the
     * matching Mustache tag.
     */
    private fun useParamsWithResource(
        @RawRes xmlTemplateResource: Int,
        params: Map<String, Any>
    ): String {
        val template = context.resources.openRawResource(xmlTemplateResource)
        val compiled = mustache.compile(InputStreamReader(template))
        return compiled.execute(params)
    }

    private suspend fun <T> executeWithTokenType(
        xml: String,
        functionName: String,
        cacheValidity: Long = 0L,
        forceRefresh: Boolean = false,
        isPersonalised: Boolean = true,
        parseFunc: (String) -> T,
        params: Map<String, Any>
    ): Either<Failure, T> {
        val startFun = System.currentTimeMillis()

        // The profile token is read at call time, so personalised requests carry whatever token
        // PermRepository holds now; non-personalised requests pass a null header.
        val authorization = if (isPersonalised) {
            "SeacToken token=\"${permRepository.profileAccessToken}\""
        } else {
            null
        }
        return request(
            service.execute(authorization, functionName, xml, params),
            xml,
            forceRefresh
        ) { xmlString: String ->
            val startRequest = System.currentTimeMillis()

            with(BaseRepository) {
                // cacheValidity is in milliseconds, so 60000 stores an expiry one minute from now;
                // zero or less skips caching. Because request also runs this lambda on cache hits,
                // a hit re-inserts the value with a fresh expiry.
                if (cacheValidity > 0) {
                    val expiry = System.currentTimeMillis() + cacheValidity
                    cacheRepository.insert(xml, xmlString, expiry)
                }
                Log.v(TAG, "Response: $xmlString")
                // Elapsed time from entry into executeWithTokenType until the response or cached
                // value reaches this handler.
                Log.d(TAG, "Fetching data time: \t" + (startRequest - startFun))
            }
            parseFunc(xmlString)
        }

    }

    protected suspend fun <T, R> request(
        call: Call<T>,
        xml: String,
        forceRefresh: Boolean,
        parseJSONResponse: (String) -> R
    ): Either<Failure, R> {
        try {
            val cacheEntry = cacheRepository.find(xml)

            // The value is non-null only when isFetchFromServer returns false, which requires an
            // existing, unexpired entry and no forced refresh.
            cacheEntry.takeIf { !isFetchFromServer(it, xml, forceRefresh) }?.let {
                return Either.Right(parseJSONResponse(cacheEntry!!.value))
            }

            return executeServiceCall(xml, call, parseJSONResponse)
        } catch (ex: Exception) {
            return Either.Left(reportFailure(ex, xml))
        }
    }

    /**
     * Branches are tested top to bottom and the first matching type wins; anything unmatched
     * becomes a ServerError carrying the exception and the request XML.
     */
    private fun reportFailure(ex: Exception, xml: String?): Failure {
        return when (ex) {
            is ReplayUnavailableException -> Failure.ReplayError(ex.reason)
            is GeoblockingException -> Failure.CpeError("geoblocking")
            is RecordingQuotaExceededException -> Failure.RecordingError("quotaFull")
            is AlreadyRecordedException -> Failure.RecordingError("alreadyRecorded")
            is ExpiredTokenException -> Failure.ExpiredTokenError()
            is JSONException -> Failure.JsonParseError()
            is CancellationException -> Failure.BlankError(CANCELLATION_EXCEPTION_TAG)
            is SocketTimeoutException -> Failure.SlowNetworkError()
            is SocketException, is UnknownHostException -> Failure.NetworkConnectionError()
            is InvalidProfileIdException -> Failure.InvalidProfileError(
                "invalid_profile: reason: ${ex.reason}; request: $xml"
            )
            is NotUniqueChannelListNameException -> Failure.NotUniqueChannelListNameError()
            is UnknownEventIdException -> Failure.UnknownEventIdError(ex)
            else -> Failure.ServerError("Server error $ex xml = $xml", ex)
        }
    }

    @Throws(IOException::class, JSONException::class)
    private suspend fun <R, T> executeServiceCall(
        xml: String,
        call: Call<T>,
        parseJSONResponse: (String) -> R
    ): Either<Failure.ServerError, R> {
        Log.d(TAG, "Request: $xml")
        val response = call.await()
        if (response.isSuccessful) {
            Log.d(TAG, "Duration header: ${response.headers()["Duration"]}")
            // OkHttp's getDate returns null when the Date header is missing or cannot be parsed,
            // and that null is passed on to setServerTime.
            val serverDate = response.headers().getDate("Date")
            Log.d(TAG, "Date header: $serverDate")
            timeUtils.setServerTime(serverDate)
            return Either.Right(
                parseJSONResponse(
                    (response.body() as ResponseBody).string()
                )
            )
        } else {
            // Error responses are not cached, because the parse callback that writes the cache is
            // never reached on this path.
            val errorMessage = ErrorHandler.extractErrorMessage(response, xml)

            return Either.Left(
                Failure.ServerError(errorMessage)
            )
        }
    }

    /**
     * Four cases: no entry fetches; an expired entry is deleted and fetches; a valid entry with
     * forceRefresh fetches but stays cached until overwritten; a valid entry without forceRefresh
     * is served from cache.
     */
    private fun isFetchFromServer(
        cacheEntry: CacheEntry?,
        xml: String,
        forceRefresh: Boolean
    ): Boolean {
        cacheEntry?.takeIf { it.isExpired(timeUtils) }?.let {
            cacheRepository.delete(xml)
            return true
        }
        return forceRefresh || cacheEntry == null
    }

    companion object {
        /**
         * Message carried by the BlankError that reportFailure builds for cancelled calls.
         */
        const val CANCELLATION_EXCEPTION_TAG = "CancellationException"
        const val TAG = "TAG_NETWORK"
        const val TRAXIS_TAG = "Traxis_Call"
    }
}
