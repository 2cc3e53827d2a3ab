/*
 * OkHttp interceptor that times each matching request through the rest of the chain and reports
 * the URL, the elapsed milliseconds and the X-Request-Id header to QlAnalytics.
 */
package ch.brironex.tv.analytics

import okhttp3.Interceptor
import okhttp3.Response

class ResponseTimeReporterInterceptor(
    private val qlAnalytics: QlAnalytics,
    private val criteria: List<ResponseTimeReporterCriteria> = emptyList()
) : Interceptor {

    private val regexes: List<Regex> by lazy {
        criteria.map { criterion ->
            val protocolRegex = when (criterion.onlySecure) {
                true -> "https"
                false -> "http[s]?"
            }
            val quicklineRegex = "(${criterion.domain.replace(".", "\\.")})"
            val includeSubdomains = when (criterion.includeSubdomains) {
                true -> ".*\\.?"
                false -> ""
            }
            val endpointRegex = criterion.endpoints.joinToString("|", prefix = "(", postfix = ")")
            val pathRegex = "[/]?.*"
            Regex("$protocolRegex://$includeSubdomains$quicklineRegex/$endpointRegex$pathRegex")
        }

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val currentRequestUrl = chain.request().url.toString()

        // With no criteria every request is timed; otherwise a URL that matches none of the
        // patterns proceeds untimed.
        if (regexes.isNotEmpty() && regexes.none { regex -> regex.matches(currentRequestUrl) }) {
            return proceed(chain) // bypass
        }

        // The elapsed time covers everything further down the chain, including the network call,
        // and the request id is read from the request headers, so it may be null.
        val start = System.currentTimeMillis()
        val response = proceed(chain)
        val end = System.currentTimeMillis()

        val requestId = chain.request().headers["X-Request-Id"]

        qlAnalytics.reportResponseTime(currentRequestUrl, end - start, requestId)

        return response
    }

    private fun proceed(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
