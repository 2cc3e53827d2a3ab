/*
 * Maps the main account profile to a settings UI row.
 */
package ch.brironex.tv.features.settings

import ch.brironex.tv.domain.interactor.profile.model.MainProfile
import ch.brironex.tv.features.settings.model.ProfileUi

/**
 * The main profile has no id here, is never selected and always counts as pin-protected.
 */
internal fun MainProfile.toProfile() = ProfileUi(
    id = "",
    nickName = userName,
    isSelected = false,
    isMainProfile = true,
    isLoginPinProtectionEnabled = true,
    email = email,
    phoneNumber = phone
)
