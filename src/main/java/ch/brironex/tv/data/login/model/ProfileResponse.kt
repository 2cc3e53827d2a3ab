/*
 * Holds a profile's id, main-profile and PIN-protection flags, and an optional name.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileResponse(
    val id: String,
    val isLoginPinProtectionEnabled: Boolean,
    val isMainProfile: Boolean,
    val name: String?
)
