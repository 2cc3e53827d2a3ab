/*
 * Declares the Retrofit endpoints for a contract's announcements: listing those for an app version
 * and device type, marking one as seen, and clearing the seen state. Every path is prefixed with
 * apiVersion.
 */
package ch.brironex.tv.data.onboarding

import ch.brironex.tv.data.onboarding.model.OnboardingResponseItem
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OnboardingApi {
    @GET("$apiVersion/contracts/{contractId}/announcements")
    suspend fun getOnboardings(
        @Path("contractId") contractId: String,
        @Query("appVersion") appVersion: String,
        @Query("deviceType") deviceType: String,
    ): Response<List<OnboardingResponseItem>>

    @PUT("$apiVersion/contracts/{contractId}/announcements/{announcementId}")
    suspend fun setAnnouncementSeen(
        @Path("contractId") contractId: String,
        @Path("announcementId") announcementId: String,
    )

    @DELETE("$apiVersion/contracts/{contractId}/announcements")
    suspend fun deleteSeenAnnouncements(@Path("contractId") contractId: String)

    companion object {
        // The repository also uses this value to build announcement page URLs, so both must stay
        // in step.
        const val apiVersion = "v002"
    }
}
