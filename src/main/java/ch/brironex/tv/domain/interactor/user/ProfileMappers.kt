/*
 * Maps profiles between the login response, the Room entities and the Profile model used by the
 * app.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.data.database.entity.FullProfileEntity
import ch.brironex.tv.data.database.entity.ProfileEntity
import ch.brironex.tv.data.login.model.FullProfileResponse

/**
 * A null name becomes an empty nickname.
 */
fun ProfileEntity.toProfile() = Profile(
        this.id,
        this.name ?: "",
        this.isMainProfile,
        isLoginPinProtectionEnabled = this.isLoginPinProtectionEnabled
)

fun FullProfileResponse.toEntity() = FullProfileEntity(
        id = id,
        isMainProfile = isMainProfile,
        name = name,
        isFirstInstallationDone = isFirstInstallationDone,
        isLoginPinProtected =  isLoginPinProtected,
        personalizedRecommendationsEnabled = personalizedRecommendationsEnabled,
        eMailAddress = eMailAddress,
        mobileNumber = mobileNumber)

/**
 * The entity stores neither pin nor username, so the caller must supply both.
 */
fun FullProfileEntity.toProfile(pin: String?, username: String) = Profile(
        id = id,
        nickname = name,
        isMainProfile = isMainProfile,
        username = username,
        email = eMailAddress,
        mobile = mobileNumber,
        isLoginPinProtectionEnabled = isLoginPinProtected,
        recommendationsEnabled = personalizedRecommendationsEnabled,
        isFirstInstallDone = isFirstInstallationDone,
        pin = pin
)

/**
 * Keeps only id, main flag, name and pin protection; contact details and the install and
 * recommendation flags are dropped.
 */
fun FullProfileEntity.toProfileEntity() = ProfileEntity(
        id = id,
        isMainProfile = isMainProfile,
        name = name,
        isLoginPinProtectionEnabled = isLoginPinProtected
)
