/*
 * Lets a single request set its own timeouts through a header. A positive millisecond value sets
 * the write, read and connect timeouts for that call, and the header is removed before the request
 * is sent on.
 */
package ch.brironex.tv.extension

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CustomTimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // A missing header gives 0; a non-numeric value throws NumberFormatException from toInt.
        val timeoutValue = request.header(TIMEOUT_HEADER)?.toInt() ?: 0
        return if (timeoutValue > 0) {
            chain
                .withWriteTimeout(timeoutValue, TimeUnit.MILLISECONDS)
                .withReadTimeout(timeoutValue, TimeUnit.MILLISECONDS)
                .withConnectTimeout(timeoutValue, TimeUnit.MILLISECONDS)
                .proceed(request.newBuilder().removeHeader(TIMEOUT_HEADER).build())
        } else {
            chain.proceed(request)
        }
    }

    private companion object {
        private const val TIMEOUT_HEADER = "X-Timeout"
    }
}
