/*
 * Finishes a profile's first-install setup. It saves the replay setting, sends the nickname, pin
 * and protection flag to the login service, then writes them to permanent storage and both profile
 * tables. It reports Success or the failure's Resource.Error to the given collector.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.data.login.model.UpdateProfileRequestBody
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.repository.BaseRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal suspend fun ProfileInteractor.updateFirstInstallProfile(
    replay: Boolean,
    nickname: String,
    newPin: String,
    profileProtected: Boolean,
    collector: FlowCollector<Resource<Unit>>,
    pin: String,
) {
    // This waits for the first active profile and is outside the try. A failure here reaches the
    // caller instead of the collector.
    val entity = activeProfileDao.getActiveProfile().first()
    try {
        // This runs first. If the remote call below fails, the replay setting stays saved.
        updateReplaySettings(replay)

        // The pin argument goes beside the profile id, and newPin goes in the body.
        // profileProtected becomes "true" or "false".
        apiCaller.callMicroservice {
            loginApi.updateProfile(
                entity.id,
                pin,
                UpdateProfileRequestBody(
                    nickname,
                    newPin,
                    profileProtected.toString(),
                    null,
                    "true"
                )
            )
        }

        // These writes happen only after the remote update returns without throwing.
        permRepository.storeNickname(_nickname = nickname)
        // A new pin is stored only for a protected profile. Otherwise null is stored.
        permRepository.storePin(pin = if (profileProtected) newPin else null)

        // The same entity, read once above, is the base for both table updates.
        profileDao.update(
            profileEntity = entity.toProfileEntity().copy(
                isLoginPinProtectionEnabled = profileProtected,
                name = nickname
            )
        )

        // Marking the first installation done ends the first-install state for this profile.
        activeProfileDao.update(
            fullProfileEntity = entity.copy(
                name = nickname,
                isLoginPinProtected = profileProtected,
                isFirstInstallationDone = true
            )
        )

        collector.emit(Resource.Success(data = Unit))
    } catch (e: BaseRepository.LeftException) {
        // Only LeftException becomes an Error. Any other exception propagates.
        collector.emit(Resource.Error(failure = e.failure))
    }
}
