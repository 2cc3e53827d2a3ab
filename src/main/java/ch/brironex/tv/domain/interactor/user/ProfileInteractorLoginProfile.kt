/*
 * Logs into a profile with a PIN by calling the login API, storing the returned identity and
 * token, and making the profile active. It then clears recordings, requires channels, and resets
 * caches before emitting the profile. Only LeftException becomes an Error; other exceptions reach
 * the collector.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.repository.BaseRepository
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal suspend fun ProfileInteractor.emitLoginProfile(
  collector: FlowCollector<Resource<Profile>>,
  pin: String,
  profileId: String,
) {
  collector.emit(Resource.Loading())
  try {
    val profileLoginResponseDto = apiCaller.callMicroservice { loginApi.loginProfile(profileId, pin) }
    permRepository.storeProfileId(profileLoginResponseDto.profile.id)
    permRepository.storeProfileAccessToken(profileLoginResponseDto.profileToken)
    permRepository.storeNickname(profileLoginResponseDto.profile.name)
    permRepository.storePin(pin)
    permRepository.storeLoginSessionId(UUID.randomUUID().toString())
    permRepository.setIsGT12Enabled(profileLoginResponseDto.gt12Enabled)
    val activeProfileEntity = profileLoginResponseDto.profile.toEntity()
    activeProfileDao.replaceActiveProfile(activeProfileEntity)
    recordingDao.deleteAll()
    val isChannelsUpdated = channelRepository.hasCachedChannelsOrManagedToFetch()
    // The check comes after the values above are stored, so a channel failure leaves the new
    // profile's data in place.
    if (!isChannelsUpdated) throw BaseRepository.LeftException(Failure.FetchChannelsFailed)
    // Refresh channels in the background without blocking the login flow
    CoroutineScope(ioDispatcher).launch { channelRepository.fetchChannels() }
    bootRepository.performCacheReset()
    collector.emit(Resource.Success(activeProfileEntity.toProfile(pin, permRepository.username)))
  } catch (failed: BaseRepository.LeftException) {
    collector.emit(Resource.Error(failed.failure))
  }
}
