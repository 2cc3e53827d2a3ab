package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.repository.BaseRepository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

// Validates the PIN for the active profile and emits the outcome to the collector.
internal suspend fun ProfileInteractor.validatePinFlow(collector: FlowCollector<Resource<Unit>>, pin: String){
    // Only the first emission is read, so the PIN is checked against the profile that is active at
    // call time.
    val profile = activeProfileDao.getActiveProfile().first()
    try {
        // Success is emitted only when the call returns without throwing.
        apiCaller.callMicroservice { callValidatePinApi(profile, pin) }
        collector.emit(Resource.Success(Unit))
    } catch (e: BaseRepository.LeftException) {
        collector.emit(Resource.Error(e.failure))
    }
}
