/*
 * Runs login, logout and the startup routing decision as cold flows of Resource values, each
 * wrapped in busy from BaseInteractor and moved onto the IO dispatcher. authenticate clears the
 * selected profile, calls the authenticate endpoint through apiCaller, then stores profiles,
 * contract id and credentials and hands the service URLs to routerApi. runStartupCheck prepares
 * the environment and reads the active profile, then chooses between logged out, an unseen
 * onboarding, logged in, or a channel failure. executeLogout serves both logout and the startup
 * check: it tries a logoff call, then wipes stored tokens and database tables.
 */
package ch.brironex.tv.domain.interactor.login

import ch.brironex.tv.RouterApi
import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.data.database.QuicklineDataBase
import ch.brironex.tv.data.database.dao.ActiveProfileDao
import ch.brironex.tv.data.database.dao.ProfileDao
import ch.brironex.tv.data.login.AuthenticateApi
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.onboarding.OnboardingRepository
import ch.brironex.tv.data.onboarding.model.OnboardingItem
import ch.brironex.tv.data.repository.ChannelRepository
import ch.brironex.tv.data.utils.ApiCaller
import ch.brironex.tv.domain.exception.Failure.FetchChannelsFailed
import ch.brironex.tv.domain.exception.Failure.MicroserviceFailure
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.Resource.Error
import ch.brironex.tv.domain.interactor.Resource.Loading
import ch.brironex.tv.domain.interactor.Resource.Success
import ch.brironex.tv.domain.interactor.login.model.StartupCheckResult
import ch.brironex.tv.domain.interactor.login.model.StartupCheckResult.Onboarding
import ch.brironex.tv.domain.interactor.login.model.StartupCheckResult.UserIsLoggedOut
import ch.brironex.tv.domain.repository.BaseRepository.LeftException
import ch.brironex.tv.domain.repository.BootRepository
import ch.brironex.tv.domain.repository.PermRepository

import dagger.Lazy

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class LoginInteractor @Inject constructor(
  private val loginApi: Lazy<LoginApi>,
  internal val authenticateApi: AuthenticateApi,
  internal val apiCaller: ApiCaller,
  private val quicklineDataBase: QuicklineDataBase,
  internal val permRepository: PermRepository,
  internal val bootRepository: BootRepository,
  internal val routerApi: RouterApi,
  private val onboardingRepository: OnboardingRepository,
  internal val channelRepository: ChannelRepository,
  @Named("IO") internal val ioDispatcher: CoroutineDispatcher
) : BaseInteractor() {

  /**
   * A getter rather than a stored value, so each access asks quicklineDataBase for the DAO again.
   */
  internal val profileDao: ProfileDao
    get() = quicklineDataBase.profileDao()

  internal val activeProfileDao: ActiveProfileDao
    get() = quicklineDataBase.activeProfileDao()

  fun authenticate(username: String, password: String): Flow<Resource<List<Profile>>> = flow {
    busy {
      emit(Loading())
      try {
        // Profile id and access token are removed before the call, so a failed login leaves no
        // previously selected profile behind.
        permRepository.removeProfileId()
        permRepository.removeProfileAccessToken()
        val loginResponse = apiCaller.callMicroservice(false) {
          authenticateApi.authenticate(LoginApi.getCredentials(username, password))
        }
        // Profiles are written before the contract id, and isUserLoggedIn only turns true once
        // storeContractId runs on the next line.
        profileDao.replaceProfiles(loginResponse.profiles.map { it.toEntity() })
        permRepository.storeContractId(loginResponse.contractId)
        permRepository.storeUsername(username)
        permRepository.storePassword(password)
        routerApi.mapApis(loginResponse.serviceUrls)
        emit(Success(loginResponse.profiles.map { it.toProfile() }))
      } catch (leftException: LeftException) {
        // A LeftException skips every remaining step, so on a failed call the stored contract id,
        // username, password and service URL mapping stay as they were.
        emit(Error(leftException.failure))
      }
    }
  }.flowOn(ioDispatcher)

  fun logout(): Flow<Resource<Unit>> = flow {
    busy {
      emitAll(executeLogout(false))
    }
  }.flowOn(ioDispatcher)

  fun runStartupCheck(): Flow<Resource<out StartupCheckResult>> = flow {
    busy {
      emit(Loading())

      bootRepository.prepareEnvironment()

      // first() takes one snapshot of the DAO flow, and firstOrNull gives null when the table is
      // empty, which leads into the logged-out branch.
      val activeProfile = activeProfileDao.loadActiveProfile().first().firstOrNull()

      when {
        // Comparing with != true sends both a missing profile and a false flag to the logout
        // branch.
        activeProfile?.isFirstInstallationDone != true -> {
          // No active profile with a finished first installation: clear any session data and report logged out.
          executeLogout(skipApiCallWhenLoginApiNotAvailable = true).first { it is Success }
          emit(Success(UserIsLoggedOut))
        }
        else -> {
          // Onboardings are only checked for logged-in users.
          val onboarding = checkForUnseenOnboardings()
          when {
            onboarding != null -> emit(Success(Onboarding(onboarding)))
            // Once cached channels exist or a fetch succeeds, a new fetch runs in a standalone
            // scope, so logged-in is emitted without waiting for it and cancelling this flow does
            // not stop that fetch.
            channelRepository.hasCachedChannelsOrManagedToFetch() -> {
              CoroutineScope(ioDispatcher).launch { channelRepository.fetchChannels() }
              emit(Success(StartupCheckResult.UserIsLoggedIn))
            }
            else -> emit(Error(FetchChannelsFailed))
          }
        }
      }
    }
  }.flowOn(ioDispatcher)

  internal suspend fun checkForUnseenOnboardings(): OnboardingItem? {
    val onboardings = onboardingRepository.getOnboardings()
    // A failed onboarding lookup returns null, so startup moves on to the channel check instead of
    // failing.
    return if (onboardings.isRight) {
      onboardings.right.firstOrNull { onboardingItem -> !onboardingItem.wasSeen }
    } else {
      null
    }
  }

  internal fun executeLogout(skipApiCallWhenLoginApiNotAvailable: Boolean): Flow<Resource<Unit>> = flow {
    emit(Loading())
    try {
      // When getLoginApi returns null, the safe call skips logoff entirely and no request is made.
      apiCaller.callMicroservice(false) { getLoginApi(skipApiCallWhenLoginApiNotAvailable)?.logoff() }
    } catch (leftException: LeftException) {
      // A MicroserviceFailure is ignored; any other failure emits Error, yet clearing still runs
      // and Success follows, so collectors see Error then Success.
      if (leftException.failure !is MicroserviceFailure) {
        emit(Error(leftException.failure))
      }
    }
    permRepository.apply {
      removeContractId()
      removeProfileId()
      removeProfileAccessToken()
      removeManagementToken()
      removeLoginSessionId()
      clearIsGT12Enabled()
    }
    with(quicklineDataBase) {
      channelListDao().deleteAll()
      recordingDao().deleteAll()
      profileDao().deleteProfiles()
      activeProfileDao().clearTable()
      channelDao().deleteAll()
      indicatorsDao().deleteIndicators()
    }
    emit(Success(Unit))
  }

  /**
   * <p>This method either returns the Login API or null. In case you pass true as parameter, the method will not
   * throw an exception when the Login API is not yet instantiated but return null instead.</p>
   *
   * <p>The startup check uses this through {@link #executeLogout(boolean)} with true.</p>
   */
  internal fun getLoginApi(silentFailWhenLoginApiNotAvailable: Boolean): LoginApi? {
    return try {
      loginApi.get()
    } catch (exception: Exception) {
      if (silentFailWhenLoginApiNotAvailable) null else throw exception
    }
  }

  /**
   * Login state rests only on the stored contract id, which authenticate writes and executeLogout
   * removes.
   */
  fun isUserLoggedIn() = permRepository.contractId.isNotBlank()
}
