/*
 * Keeps the stored profile list and active profile in step with the backend and exposes profile
 * operations as flows of Resource values. Read paths first emit what the database holds, then
 * refresh it through apiCaller and loginApi, then keep streaming the database so refreshed rows
 * arrive as new emissions. Other operations run inside busy, most emit Loading first, and hand the
 * interactor and the flow collector to helper functions or flow classes that emit the outcome; the
 * internal properties let those helpers reach the same repositories and tables.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.data.database.QuicklineDataBase
import ch.brironex.tv.data.database.dao.ActiveProfileDao
import ch.brironex.tv.data.database.dao.ProfileDao
import ch.brironex.tv.data.database.dao.RecordingDao
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.repository.ChannelRepository
import ch.brironex.tv.data.utils.ApiCaller
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.login.toEntity
import ch.brironex.tv.domain.repository.BaseRepository
import ch.brironex.tv.domain.repository.BootRepository
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.domain.repository.ProfileRepository
import ch.brironex.tv.domain.repository.RecordingsRepository

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ProfileInteractor @Inject constructor(
	internal val loginApi: LoginApi,
	internal val apiCaller: ApiCaller,
	private val quicklineDataBase: QuicklineDataBase,
	internal val permRepository: PermRepository,
	private val recordingsRepository: RecordingsRepository,
	internal val bootRepository: BootRepository,
	internal val channelRepository: ChannelRepository,
	internal val profileRepository: ProfileRepository,
	@Named("IO") internal val ioDispatcher: CoroutineDispatcher,
) : BaseInteractor() {

	/**
	 * Each access asks quicklineDataBase for the DAO again instead of holding it in a field.
	 */
	internal val profileDao: ProfileDao
		get() = quicklineDataBase.profileDao()

	internal val activeProfileDao: ActiveProfileDao
		get() = quicklineDataBase.activeProfileDao()

	internal val recordingDao: RecordingDao
		get() = quicklineDataBase.recordingDao()

	/**
	 * A backend failure is emitted as Error without ending the flow, and the database stream that
	 * follows re-emits the list, refreshed or cached, plus any later change; only LeftException is
	 * caught, so any other exception ends the flow.
	 */
	fun getAndRefreshProfiles(): Flow<Resource<List<Profile>>> = flow {
		//first load profiles
		emit(Resource.Success(profileDao.loadProfiles().first().map { it.toProfile() }))

		//start the refresh
		try {
			refreshProfiles()
		} catch (e: BaseRepository.LeftException) {
			emit(Resource.Error(e.failure))
		}
		emitAll(
			profileDao.loadProfiles().map { profiles -> Resource.Success(profiles.map { it.toProfile() }) }
		)
	}.flowOn(ioDispatcher)

	private suspend fun refreshProfiles() {
		// The backend list replaces the stored list wholesale, so profiles gone from the backend
		// disappear locally; the active-profile row is then synced only if its id is among the
		// fetched profiles.
		val profilesFromBackend = apiCaller.callMicroservice { loginApi.getProfiles() }

		//clear old profileList
		profileDao.replaceProfiles(profilesFromBackend.map {
			it.toEntity()
		})

		//update active profile if necessary
		val activeProfileId = activeProfileDao.loadActiveProfile().first().firstOrNull()

		// With no active-profile row there is nothing to sync; the non-null assertion on name
		// throws if the matching backend profile has no name.
		if(activeProfileId != null) {
			//search for the corresponding profile with the same Id
			profilesFromBackend.find { it.id == activeProfileId.id }?.let {activeProfile ->
				//this is our new Active Profile -> update DB!
				activeProfileDao.update(
					activeProfileId.copy(
						isMainProfile = activeProfile.isMainProfile,
						name = activeProfile.name!!,
						isLoginPinProtected = activeProfile.isLoginPinProtectionEnabled
					)
				)
			}
		}
	}

	/**
	 * One-shot variant: Loading, then a refresh, then a single Success read back from the
	 * database; on failure only Error follows and no list is emitted.
	 */
	fun getProfilesFlow(): Flow<Resource<List<Profile>>> = flow {
		busy {
			emit(Resource.Loading())
			try {
				refreshProfiles()
				emit(Resource.Success(getProfiles()))
			} catch (e: BaseRepository.LeftException) {
				emit(Resource.Error(e.failure))
			}
		}
	}.flowOn(Dispatchers.IO)

	suspend fun getProfiles(): List<Profile> = profileDao.loadProfiles().first().map { it.toProfile() }

	/**
	 * A null pin is passed on as an empty string.
	 */
	fun loginProfile(profileId: String, pin: String? = null): Flow<Resource<Profile>> = flow {
		busy {
			emitLoginProfile(this, pin.orEmpty(), profileId)
		}
	}.flowOn(ioDispatcher)

	fun getAndRefreshActiveProfile(): Flow<Resource<Profile>> = flow {
		emit(Resource.Loading())
		// Both values are read once per collection and reused for every emitted profile, so later
		// changes in permRepository appear only on a new collection.
		val pin = permRepository.pin
		val pinCode = permRepository.username
		//first load Profile
		emit(Resource.Success(activeProfileDao.getActiveProfile().first().toProfile(pin, pinCode)))

		//start the refresh
		try {
			refreshActiveProfile()
		}catch (e: BaseRepository.LeftException) {
			emit(Resource.Error(e.failure))
		}
		emitAll(
				activeProfileDao.getActiveProfile().map { Resource.Success(it.toProfile(pin, pinCode)) }
		)
	}.flowOn(ioDispatcher)

	/**
	 * Stores the backend profile for permRepository.profileId as the active profile, then copies
	 * its name, main flag and PIN protection into the matching list entry so both tables agree; if
	 * the list lacks that id it is left unchanged.
	 */
	private suspend fun refreshActiveProfile() {
		val profilesFromBackend = apiCaller.callMicroservice {
			loginApi.getProfile(permRepository.profileId)
		}

		activeProfileDao.replaceActiveProfile(profilesFromBackend.toEntity())

		//update corresponding profile in profile list
		val allProfiles = profileDao.loadProfiles().first()
		allProfiles.find { it.id == profilesFromBackend.id }?.let {
			profileDao.update(it.copy(name = profilesFromBackend.name, isMainProfile = profilesFromBackend.isMainProfile, isLoginPinProtectionEnabled = profilesFromBackend.isLoginPinProtected))
		}
	}


	fun createProfile(
		pin: String,
		nickname: String,
		pinCode: String,
		isChildProfile: Boolean,
		isLoginPinProtected: Boolean
	): Flow<Resource<String>> = flow {
		busy {
			emit(Resource.Loading())
			CreateProfileFlow(this@ProfileInteractor, isLoginPinProtected, nickname, this, pin, pinCode, isChildProfile).execute()
		}
	}.flowOn(ioDispatcher)

	fun updateProfileNickname(pin: String, nickname: String): Flow<Resource<Unit>> = flow {
		busy {
			emit(Resource.Loading())
			updateNicknameFlow(nickname, pin, this)
		}
	}.flowOn(ioDispatcher)

	fun validatePin(pin: String): Flow<Resource<Unit>> = flow {
		busy {
			emit(Resource.Loading())
			validatePinFlow(this, pin)
		}
	}.flowOn(ioDispatcher)

	fun firstInstallUpdateProfile(pin: String, nickname: String, newPin: String, profileProtected: Boolean, replay: Boolean): Flow<Resource<Unit>> = flow {
		busy {
			emit(Resource.Loading())
			updateFirstInstallProfile(replay, nickname, newPin, profileProtected, this, pin)
		}
	}.flowOn(ioDispatcher)

	/**
	 * Replay on puts all channels on the recording opt-in list; replay off reads the customer to
	 * clear its opt-in date by id and crmId, then empties the opt-in channel list. Exceptions are
	 * not caught here.
	 */
	internal suspend fun updateReplaySettings(replay: Boolean) {
		if(replay) {
			recordingsRepository.addAllChannelsToRecordingOptInChannelListWithoutEither()
		}else {
			val customer = recordingsRepository.getCustomerWithoutEither()
			recordingsRepository.clearRecordingOptInDateWithoutEither(customerId = customer.id, crmId = customer.crmId)
			channelRepository.deleteAllChannelsFromRecordingOptinChannelListWithoutEither()
		}
	}

	fun isActiveProfile(profileId: String): Flow<Resource<Boolean>> = flow {
		busy {
			emitIsActiveProfile(this, profileId)
		}
	}.flowOn(ioDispatcher)

	fun updateProfilePinProtection(pin: String, isPinProtected: Boolean): Flow<Resource<Unit>> = flow {
		busy {
			emit(Resource.Loading())
			updatePinProtectionFlow(isPinProtected, pin, this)
		}
	}.flowOn(ioDispatcher)

	fun changePin(pin: String, pinCode: String): Flow<Resource<Unit>> = flow {
		busy {
			emit(Resource.Loading())
			ChangePinFlow(this@ProfileInteractor, pinCode, this, pin).execute()
		}
	}.flowOn(ioDispatcher)

	fun deleteActiveProfile(pin: String): Flow<Resource<Unit>> = flow {
		busy {
			DeleteActiveProfileFlow(this, this@ProfileInteractor, pin).execute()
		}
	}.flowOn(ioDispatcher)
}
