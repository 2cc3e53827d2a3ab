/*
 * Creates a profile on the server, saves it in the local profile table, and emits the new profile
 * id as Success. A BaseRepository.LeftException from either step is emitted as an Error. Any other
 * exception goes up to whoever called execute.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.data.database.entity.ProfileEntity
import ch.brironex.tv.data.login.model.CreateProfileRequestBody
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.repository.BaseRepository
import kotlinx.coroutines.flow.FlowCollector

internal class CreateProfileFlow(
    private val interactor: ProfileInteractor,
    private val isLoginPinProtected: Boolean,
    private val nickname: String,
    private val collector: FlowCollector<Resource<String>>,
    private val pin: String,
    private val pinCode: String,
    private val isChildProfile: Boolean,
) {
    suspend fun execute() {
        try {
            val responseBody = interactor.apiCaller.callMicroservice {
                // The request sends the inverse of isChildProfile, and the same null and true
                // arguments on every call.
                interactor.loginApi.createProfile(
                    pin,
                    CreateProfileRequestBody(
                        nickname,
                        pinCode,
                        !isChildProfile,
                        isLoginPinProtected,
                        null,
                        true
                    )
                )
            }
            // The local entity takes its key from the server's profileId, so both sides share one
            // id. Its third field always starts false.
            interactor.profileDao.addProfile(
                ProfileEntity(
                    responseBody.profileId,
                    isLoginPinProtected,
                    false,
                    nickname
                )
            )
            collector.emit(Resource.Success(responseBody.profileId))
        } catch (e: BaseRepository.LeftException) {
            // The local insert is skipped when the server call fails.
            collector.emit(Resource.Error(e.failure))
        }
    }
}
