/*
 * Updates the pin code of the active profile on the server and then stores it locally. The outcome
 * is sent to the collector as one Resource: Success or Error.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.data.login.model.UpdateProfileRequestBody
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.repository.BaseRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class ChangePinFlow(
    private val interactor: ProfileInteractor,
    private val pinCode: String,
    private val collector: FlowCollector<Resource<Unit>>,
    private val pin: String,
) {
    suspend fun execute() {
        try {
            // first() reads the current active profile once. Its id and name go into the request
            // unchanged.
            val activeProfile = interactor.activeProfileDao.getActiveProfile().first()
            interactor.apiCaller.callMicroservice {
                interactor.loginApi.updateProfile(
                    activeProfile.id, pin, UpdateProfileRequestBody(
                        name = activeProfile.name, pinCode = pinCode
                    )
                )
            }
            // This runs only if callMicroservice did not throw, so a failed server call leaves the
            // stored pin unchanged.
            interactor.permRepository.storePin(pinCode)
            collector.emit(Resource.Success(Unit))
        } catch (e: BaseRepository.LeftException) {
            collector.emit(Resource.Error(e.failure))
        } catch (e: Exception) {
            // A null exception message becomes the text "null" here.
            collector.emit(Resource.Error(Failure.ServerError(e.message.toString())))
        }
    }
}
