/*
 * Emits Loading, then Success with the profiles returned by getProfiles.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ProfileInteractor.emitProfiles(collector: FlowCollector<Resource<List<Profile>>>) {
  collector.emit(Resource.Loading())
  try {
    val profiles = getProfiles()
    collector.emit(Resource.Success(profiles))
  } catch (e: Exception) {
    // Any exception is reported as EmptyResponse, whatever its cause, so the collector gets an
    // error value rather than the exception.
    collector.emit(Resource.Error(Failure.EmptyResponse))
  }
}
