/*
 * Converts a login profile response into either a stored database entity or the app's profile
 * model, copying id, the main-profile flag and the PIN-protection flag into both.
 */
package ch.brironex.tv.domain.interactor.login

import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.data.database.entity.ProfileEntity
import ch.brironex.tv.data.login.model.ProfileResponse

fun ProfileResponse.toEntity(): ProfileEntity {
    return ProfileEntity(
        id = id,
        isLoginPinProtectionEnabled = isLoginPinProtectionEnabled,
        isMainProfile = isMainProfile,
        name = name
    )
}

/**
 * Unlike toEntity, which keeps name as it is, this turns a missing name into an empty nickname.
 */
fun ProfileResponse.toProfile(): Profile {
    return Profile(
        id = id,
        nickname = name ?: "",
        isMainProfile = isMainProfile,
        isLoginPinProtectionEnabled = isLoginPinProtectionEnabled
    )
}
