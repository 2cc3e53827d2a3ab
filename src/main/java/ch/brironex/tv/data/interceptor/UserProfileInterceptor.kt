/*
 * Adds the profile and user ID headers from XHeadersRepository to each request, each one only when
 * it is present, and forwards the request untouched when both are absent.
 */
package ch.brironex.tv.data.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class UserProfileInterceptor(
    private val xHeadersRepository: XHeadersRepository
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val profileId = xHeadersRepository.profileIdHeader
        val userId = xHeadersRepository.userIdHeader
        return if (profileId == null && userId == null) chain.proceed(chain.request())
        else chain
            .request()
            .newBuilder()
            .also {
                // This addHeader is the HeaderWithValue extension, which appends rather than
                // replaces.
                if (profileId != null) it.addHeader(profileId)
                if (userId != null) it.addHeader(userId)
            }
            .build()
            .let(chain::proceed)
    }
}
