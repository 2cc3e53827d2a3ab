/*
 * Retrofit contract for profile login, logoff, token refresh, contact info and profile create,
 * read, update and delete. Every path starts with the private version constant.
 */
package ch.brironex.tv.data.login

import ch.brironex.tv.data.login.model.CreateProfileRequestBody
import ch.brironex.tv.data.login.model.CreateProfileResponse
import ch.brironex.tv.data.login.model.FullProfileResponse
import ch.brironex.tv.data.login.model.LoginProfileResponse
import ch.brironex.tv.data.login.model.MainUserContactInfoResponse
import ch.brironex.tv.data.login.model.ProfileResponse
import ch.brironex.tv.data.login.model.RefreshTokensResponse
import ch.brironex.tv.data.login.model.UpdateProfileRequestBody
import okhttp3.Credentials
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginApi {

    /**
     * The profile PIN is sent in a request header, not in the body or the URL.
     */
    @POST("$version/login/{profileId}")
    suspend fun loginProfile(
        @Path("profileId") profileId: String,
        @Header("X-Quickline-Pin") pin: String,
    ): LoginProfileResponse

    /**
     * Functions with no return type ignore the response body; logoff, updateProfile and
     * deleteProfile work this way.
     */
    @POST("$version/logoff")
    suspend fun logoff()

    @POST("$version/refreshTokens")
    suspend fun refreshToken(): RefreshTokensResponse

    @GET("$version/mainUserContactInfo")
    suspend fun getMainUserContactInfo(): MainUserContactInfoResponse

    @GET("$version/loginProfiles")
    suspend fun getProfiles(): List<ProfileResponse>

    @POST("$version/profile")
    suspend fun createProfile(
        @Header("X-Quickline-Pin") pin: String,
        @Body createProfileRequestBody: CreateProfileRequestBody,
    ): CreateProfileResponse

    @GET("$version/profile/{profileId}")
    suspend fun getProfile(
        @Path("profileId") profileId: String,
    ): FullProfileResponse

    @PATCH("$version/profile/{profileId}")
    suspend fun updateProfile(
        @Path("profileId") profileId: String,
        @Header("X-Quickline-Pin") pin: String,
        @Body updateProfileRequestBody: UpdateProfileRequestBody,
    )

    @DELETE("$version/profile/{profileId}")
    suspend fun deleteProfile(
        @Path("profileId") profileId: String,
        @Header("X-Quickline-Pin") pin: String,
    )

    companion object {
        // Changing this value moves every endpoint in this interface at once. It is separate from
        // the v001 used for authentication and PIN reset.
        private const val version = "v002"

        // Credentials.basic builds the Authorization value: the word Basic, a space, then the
        // Base64 of username, colon, password.
        fun getCredentials(username: String, password: String): String = Credentials.basic(username, password)
    }
}
