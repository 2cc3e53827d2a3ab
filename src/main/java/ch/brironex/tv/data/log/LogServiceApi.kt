/*
 * Retrofit endpoint that posts log messages as the request body, with a deviceId query parameter.
 */
package ch.brironex.tv.data.log

import ch.brironex.tv.data.log.model.Message
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface LogServiceApi {
    @POST("$version/messages")
    suspend fun sendMessages(
        @Query("deviceId") deviceId: String,
        @Body messages: List<@JvmSuppressWildcards Message>
    )

    companion object {
        private const val version = "v001"
    }
}
