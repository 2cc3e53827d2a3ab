/*
 * Sets the User-Agent header on every request, replacing any existing value. For requests whose
 * host contains TRAXIS_URL_MATCH, the value is cut to 85 characters.
 */
package ch.brironex.tv.data.interceptor

import ch.brironex.tv.data.utils.UserAgentUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: UserAgentUtil) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgentHeader = if (isForTraxis(chain.request())) {
            takeSafeLength(userAgent.userAgent)
        } else userAgent.userAgent

        // The return inside also exits intercept with the response from the modified request.
        chain.request()
            .newBuilder()
            .header("User-Agent", userAgentHeader)
            .build()
            .also { request ->
                return chain.proceed(request)
            }
    }

    /**
     * A substring match, so any host that contains this text counts, including subdomains.
     */
    private fun isForTraxis(request: Request): Boolean = request.url.host.contains(TRAXIS_URL_MATCH)

    private fun takeSafeLength(userAgent: String, safeLength: Int = SAFE_USER_AGENT_LENGTH_FOR_TRAXIS) =
        if(userAgent.length > safeLength) {
            userAgent.take(safeLength)
        } else userAgent

    companion object {
        private const val SAFE_USER_AGENT_LENGTH_FOR_TRAXIS = 85
        private const val TRAXIS_URL_MATCH = "traxis-api.brironex.example"
    }
}
