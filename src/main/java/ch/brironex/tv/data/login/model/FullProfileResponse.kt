/*
 * Holds a full profile read from JSON, with each of the fourteen properties bound by @Json to a
 * key of the same name. Only eMailAddress and mobileNumber are nullable. The other twelve have no
 * defaults, so with Moshi's adapter for this class a missing or null value for any of them makes
 * parsing fail.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FullProfileResponse(
    @Json(name = "id") val id: String,
    @Json(name = "isMainProfile") val isMainProfile: Boolean,
    @Json(name = "name") val name: String,
    @Json(name = "isFirstInstallationDone") val isFirstInstallationDone: Boolean,
    @Json(name = "isLoginPinProtected") val isLoginPinProtected: Boolean,
    @Json(name = "personalizedRecommendationsEnabled") val personalizedRecommendationsEnabled: Boolean,
    @Json(name = "eMailAddress") val eMailAddress : String?,
    @Json(name = "mobileNumber") val mobileNumber : String?,
    @Json(name = "adultAuthentication") val adultAuthentication: String,
    @Json(name = "isAdultContentAccessShown") val isAdultContentAccessShown: Boolean,
    @Json(name = "isChildProfile") val isChildProfile: Boolean,
    @Json(name = "nonSubscribedChannelsShown") val nonSubscribedChannelsShown: Boolean,
    @Json(name = "profileManagementAuthentication") val profileManagementAuthentication: String,
    @Json(name = "purchaseAuthentication") val purchaseAuthentication: String,
)
