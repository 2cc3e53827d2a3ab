package ch.brironex.tv.di

import android.util.Log

import java.util.concurrent.ConcurrentHashMap

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * A smarter HttpLoggingInterceptor that keeps one logging interceptor per host and reuses an idle one
 * for subsequent calls to chain.proceed(), instead of creating a new one for every call.
 *
 * Once more than a maximum number of interceptors are pooled, the inactive ones are removed.
 */
object SmarterHttpLoggingInterceptor : Interceptor {

    /**
     * Entries are keyed by chain and host, but reuse is decided only by host and the isActive
     * flag.
     */
    private val interceptorPool = ConcurrentHashMap<InterceptorKey, ReusableHostLoggingInterceptor>()
    private var smarterHttpLoggingTAG = "SmartHttpLogger"
    /**
     * Pool size above which idle entries are purged after a call.
     */
    private var maxInterceptorCount = 10

    // Unique identifier for interceptor to reuse.
    private data class InterceptorKey(val chain: Interceptor.Chain, val host: String)


    override fun intercept(chain: Interceptor.Chain): Response {
        return interceptWithAFreeInterceptor(chain)
    }

    /**
     * search(5) is a parallel ConcurrentHashMap search with threshold 5 that returns the first
     * non-null match, so any idle interceptor for the host may be picked.
     */
    private fun interceptWithAFreeInterceptor(chain: Interceptor.Chain): Response {
        // Get the requested host name
        val host = chain.request().url.host
        // Key under which a newly created interceptor is stored in the pool.
        val hashKey = InterceptorKey(chain, host)
        // Look for an existing interceptor of this host whose isActive flag is false (off).
        var httpLoggingInterceptor = interceptorPool.search(5) { key, value ->
            if (value.isActive || key.host != host) {
                null
            } else {
                value
            }
        }
        // If an available HTTPLoggingInterceptor for this host exist.
        if (httpLoggingInterceptor != null) {
            // We reusing it
            Log.d(smarterHttpLoggingTAG, "Reusing existing interceptor for host [${host}].")
        } else {
            // Otherwise we are adding a new Ok3 HttpLoggingInterceptor to the pool of existing ones.
            Log.d(smarterHttpLoggingTAG, "Creating new interceptor for host [${host}].")
            httpLoggingInterceptor = createSimpleHttpInterceptorForHost(host)
            // It is stored under this chain's key, and later calls find it through the host match,
            // not the key.
            interceptorPool[hashKey] = httpLoggingInterceptor
        }

        // Set the isActive flag to true (on) so other threads calling this method at the same time
        // do not pick up this interceptor.
        httpLoggingInterceptor.isActive = true

        // Call the HTTPLoggingInterceptor.
        // This is where the HTTPLoggingInterceptor will actually do its job and log network stuff.
        val response = try {
            // isActive is reset in finally, so a call that throws still releases the interceptor
            // for reuse.
            httpLoggingInterceptor.intercept(chain)
        } finally {
            // Set the isActive flag to false (off).
            // This is so other threads calling this method know you are not using the HTTPLoggingInterceptor anymore.
            // So if the same host HTTPLoggingInterceptor is requested, this instance can be reused.
            httpLoggingInterceptor.isActive = false
        }
        // The purge runs after the call: with 11 entries and a maximum of 10, every idle entry is
        // removed, including the one just released.
        if (interceptorPool.size > maxInterceptorCount) {
            removeIdleInterceptors()
        }
        return response
    }

    /**
     * Cleanup code to remove not used anymore -- inactive -- interceptors.
     */
    private fun removeIdleInterceptors() {
        val sizeBefore = interceptorPool.size
        // Loop into the pool of existing ReusableHostLoggingInterceptor
        val iterator = interceptorPool.iterator()
        // ConcurrentHashMap iterators are weakly consistent, so removing entries while other
        // threads add them does not throw.
        while (iterator.hasNext()) {
            if (!iterator.next().value.isActive) {
                iterator.remove()
            }
        }
        val sizeAfter = interceptorPool.size
        if (sizeAfter < sizeBefore) {
            Log.d(smarterHttpLoggingTAG, "Removed ${sizeBefore - sizeAfter} unused inactive interceptors")
        }
    }

    private fun createSimpleHttpInterceptorForHost(host: String): ReusableHostLoggingInterceptor {
        return ReusableHostLoggingInterceptor(host)
    }

    /**
     * Wraps one HttpLoggingInterceptor, and isActive marks it as lent to a call.
     */
    private class ReusableHostLoggingInterceptor(private val host: String) : Interceptor {

        /**
         * The tag uses the first host label, so "api.example.com" gives "[http-api]".
         */
        private val hostStart by lazy {
            host.split(".").first()
        }

        private val tagHost
            get() = "[http-${hostStart}]"

        /**
         * Sets the maximum level of logging.
         * <ul>
         *   <li>[HttpLoggingInterceptor.Level.NONE]: No logs.</li>
         *   <li>[HttpLoggingInterceptor.Level.BASIC]: Logs request and response lines.</li>
         *   <li>[HttpLoggingInterceptor.Level.HEADERS]: Logs request and response lines and their respective headers.</li>
         *   <li>[HttpLoggingInterceptor.Level.BODY]: Logs request and response lines and their respective headers and bodies (if present).</li>
         * </ul>
         */
        private val httpLoggerInterceptor = HttpLoggingInterceptor { message -> Log.d(tagHost, message) }.apply {
            // BODY logs request and response lines, headers and bodies for every call passing
            // through.
            level = HttpLoggingInterceptor.Level.BODY
        }

        // Intercepted OK3 calls are fed with this Object and not the main one.
        override fun intercept(chain: Interceptor.Chain): Response {
            return httpLoggerInterceptor.intercept(chain)
        }

        // True if the existing HTTPLoggingInterceptor is actively in use for a chain, false
        // if not.
        var isActive = false
    }
}
