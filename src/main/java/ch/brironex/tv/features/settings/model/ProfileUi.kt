/*
 * Converts profiles between the domain Profile and the settings screen's ProfileUi, in both
 * directions.
 */
package ch.brironex.tv.features.settings.model

import ch.brironex.tv.data.authentication.model.Profile

data class ProfileUi(
    val id: String,
    val nickName: String,
    val isMainProfile: Boolean,
    val isSelected: Boolean,
    val isLoginPinProtectionEnabled: Boolean,
    val email: String? = null,
    val phoneNumber: String? = null
)

/**
 * Selection state, email and phone number are dropped, so a round trip through toModel loses them.
 */
fun ProfileUi.toDomainProfile(): Profile {
    return Profile(
        id,
        nickName,
        isMainProfile,
        isLoginPinProtectionEnabled = isLoginPinProtectionEnabled
    )
}

/**
 * Every converted profile starts unselected; the domain mobile field becomes phoneNumber.
 */
fun Profile.toModel(): ProfileUi {
    return ProfileUi(
        id,
        nickname,
        isMainProfile,
        false,
        isLoginPinProtectionEnabled,
        email,
        mobile
    )
}
