/*
 * Retrofit endpoint that posts Basic credentials in the Authorization header and returns an
 * AuthenticateResponse.
 */
package ch.brironex.tv.data.login

import ch.brironex.tv.data.login.model.AuthenticateResponse
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthenticateApi {
    @POST("authenticateUntrusted")
    suspend fun authenticate(
        @Header("Authorization") basicCredentials: String,
    ): AuthenticateResponse
}
