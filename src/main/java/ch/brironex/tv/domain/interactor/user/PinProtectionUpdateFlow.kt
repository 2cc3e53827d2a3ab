/*
 * Turns login pin protection on or off for the active profile. It updates the server, then the
 * profile table, then the active profile row, and emits exactly one Resource. Unlike the nickname
 * flow, the profile read is inside the try, no permRepository write is made, and any other
 * Exception becomes a Failure.ServerError.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.repository.BaseRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

suspend fun ProfileInteractor.updatePinProtectionFlow(
            isPinProtected: Boolean,
            pin: String,
            collector: FlowCollector<Resource<Unit>>,
        ) {
            try {
                // A failed read here is caught and emitted as an error.
                val activeProfile = activeProfileDao.getActiveProfile().first()

                apiCaller.callMicroservice {
                    callPinProtectionApi(activeProfile, pin, isPinProtected)
                }

                val updatedProfile = activeProfile.toProfileEntity().copy(
                    isLoginPinProtectionEnabled = isPinProtected,
                )
                // Local writes run only after the server call returns normally.
                profileDao.update(updatedProfile)

                // Update active profile
                val updatedActiveProfile = activeProfile.copy(
                    isLoginPinProtected = isPinProtected,
                )
                activeProfileDao.update(updatedActiveProfile)

                collector.emit(Resource.Success(Unit))

            } catch (e: BaseRepository.LeftException) {
                collector.emit(Resource.Error(e.failure))
            } catch (e: Exception) {
                // If the exception has no message, toString() gives the text "null".
                collector.emit(Resource.Error(Failure.ServerError(e.message.toString())))
            }
}
