/*
 * Sends a profile update for the active profile with the given pin, so the server checks that pin.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.data.database.entity.FullProfileEntity
import ch.brironex.tv.data.login.model.UpdateProfileRequestBody

/** Validate the profile pin on the server. */
internal suspend fun ProfileInteractor.callValidatePinApi(
    activeProfile: FullProfileEntity,
    pin: String,
) {
    // The body carries only the current name, so no new value is sent.
    loginApi.updateProfile(
        profileId = activeProfile.id,
        pin = pin,
        updateProfileRequestBody = UpdateProfileRequestBody(
            name = activeProfile.name,
        ),
    )
}
