package ch.brironex.tv.data.login.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response of the profile login. Carries the **profile token** together with the
 * account's capabilities and the logged-in profile.
 */
@JsonClass(generateAdapter = true)
data class LoginProfileResponse(
    @Json(name = "profileToken") val profileToken: String,
    @Json(name = "profileTokenExpiresAt") val profileTokenExpiresAt: String,
    @Json(name = "partnerId") val partnerId: String,
    @Json(name = "gt12Enabled") val gt12Enabled: Boolean,
    @Json(name = "accessTechnology") val accessTechnology: String,
    @Json(name = "canCreateProfiles") val canCreateProfiles: Boolean,
    @Json(name = "canSwitchProfiles") val canSwitchProfiles: Boolean,
    @Json(name = "maxProfiles") val maxProfiles: Int,
    @Json(name = "purchasedPackages") val purchasedPackages: List<PurchasedPackage>,
    @Json(name = "profile") val profile: FullProfileResponse,
)
