/*
 * Sends a profile update that sets login pin protection on the server, using the pin. The body
 * repeats the entity's current name next to the new flag.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.data.database.entity.FullProfileEntity
import ch.brironex.tv.data.login.model.UpdateProfileRequestBody

/** Update the pin protection status on the server. */
internal suspend fun ProfileInteractor.callPinProtectionApi(
    entity: FullProfileEntity,
    pin: String,
    isPinProtected: Boolean,
) {
    // The flag is sent as the text "true" or "false".
    loginApi.updateProfile(
        profileId = entity.id,
        pin = pin,
        updateProfileRequestBody = UpdateProfileRequestBody(
            name = entity.name,
            isLoginPinProtected = isPinProtected.toString(),
        ),
    )
}
