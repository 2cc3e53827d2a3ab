/*
 * Endpoint that requests a PIN reset for one profile and sends the contact type as a query
 * parameter.
 */
package ch.brironex.tv.data.login

import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PinResetApi {

    @POST("v001/resetPin/{profileId}")
    suspend fun requestPinReset(
        @Path("profileId") profileId: String,
        @Query("contactType") contactType: String,
    )

    companion object {
        private const val version = "v001"
    }

}
