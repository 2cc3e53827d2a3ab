package ch.brironex.tv.features.settings

import ch.brironex.tv.domain.interactor.profile.model.MainProfile
import ch.brironex.tv.features.settings.model.ProfileUi

/**
 * Always yields an unselected main profile with an empty id.
 */
private fun MainProfile.toProfile() = ProfileUi(
    id = "",
    name = userName,
    isSelected = false,
    isMainProfile = true,
    isAdditionalProfile = true,
    userEmail = email,
    mobilePhone = phone
)
