/*
 * Sends a profile update for the entity's id, with the given pin, whose request body is built from
 * only the new nickname.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.data.database.entity.FullProfileEntity
import ch.brironex.tv.data.login.model.UpdateProfileRequestBody

/** Update the nickname on the server. */
internal suspend fun ProfileInteractor.callNicknameApi(
    entity: FullProfileEntity,
    pin: String,
    nickname: String,
) {
    // Returns nothing; a failure can only show up as an exception thrown by this call.
    loginApi.updateProfile(
        profileId = entity.id,
        pin = pin,
        updateProfileRequestBody = UpdateProfileRequestBody(nickname),
    )
}
