/*
 * Tags each request with an X-Request-Id that joins the login session ID to a random UUID tail.
 */
package ch.brironex.tv.data.interceptor

import ch.brironex.tv.domain.repository.PermRepository
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class RequestIdHeaderInterceptor(
    private val permRepository: PermRepository
) : Interceptor {
    companion object {
        private const val DELIMITER_REQUEST_ID_INDEX = 18
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val loginSessionId = permRepository.getLoginSessionId()
        return if (loginSessionId.isEmpty()) chain.proceed(chain.request())
        else {
            val prefix = loginSessionId.take(DELIMITER_REQUEST_ID_INDEX)
            // A UUID string has 36 characters, so its last 18 are a hyphen, 4 hex, a hyphen and 12
            // hex; the ID is the session prefix followed by this hyphen-led random tail.
            val randomPart = UUID.randomUUID().toString().takeLast(DELIMITER_REQUEST_ID_INDEX)
            val requestId = prefix + randomPart
            val newRequest = chain.request()
                .newBuilder()
                .addHeader("X-Request-Id", requestId)
                .build()
            chain.proceed(newRequest)
        }
    }
}
