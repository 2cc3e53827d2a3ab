/*
 * Emits a single Success saying whether the given id matches the stored active profile, or an
 * Error if none can be read; unlike the other flows, no Loading comes first.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal suspend fun ProfileInteractor.emitIsActiveProfile(
  collector: FlowCollector<Resource<Boolean>>,
  profileId: String,
) {
  try {
    // Takes the first list from the DAO flow, then its first entry; an empty result throws
    // NoSuchElementException, which the catch turns into InvalidProfileError.
    val activeProfile = activeProfileDao.loadActiveProfile().first().first()
    collector.emit(Resource.Success(activeProfile.id == profileId))
  } catch (e: Exception) {
    collector.emit(Resource.Error(Failure.InvalidProfileError("Active Profile not found")))
  }
}
