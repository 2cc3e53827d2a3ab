/*
 * Renames the active profile, first on the server and then in local storage, and reports the
 * result to the given collector. The server call runs first, and the local writes run only if it
 * returns normally.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.repository.BaseRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

suspend fun ProfileInteractor.updateNicknameFlow(
            nickname: String,
            pin: String,
            collector: FlowCollector<Resource<Unit>>,
        ) {
            // This read sits outside the try, so if it fails, the error reaches the caller instead
            // of being emitted.
            val activeProfile = activeProfileDao.getActiveProfile().first()

            try {
                // A LeftException thrown here skips every local write below.
                apiCaller.callMicroservice {
                    callNicknameApi(activeProfile, pin, nickname)
                }

                val updatedActiveProfile = activeProfile.copy(
                    name = nickname,
                )
                activeProfileDao.update(updatedActiveProfile)

                // The profile table gets the same name as the active profile row, so the two stay
                // in step.
                val updatedProfile = activeProfile.toProfileEntity().copy(
                    name = nickname,
                )
                profileDao.update(updatedProfile)

                // The nickname is also stored in permRepository.
                permRepository.storeNickname(nickname)

                collector.emit(Resource.Success(Unit))

            } catch (e: BaseRepository.LeftException) {
                // Only LeftException becomes an error; other exceptions propagate.
                collector.emit(Resource.Error(e.failure))
            }
}
