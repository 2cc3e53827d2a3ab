/*
 * Holds the settings screen state and turns user actions into interactor calls, writing each
 * result back as a copy into one Compose state object and sending one-shot events on a shared
 * flow. On creation it loads the active profile and the main user info. A PIN is stored when
 * onValidatePin succeeds and is cleared when a profile login succeeds; nickname, PIN-protection
 * and delete requests do nothing without it. Deleting a profile leads to a logout, then to a new
 * sign-in with stored credentials, and ends with a ProfileDeleted event.
 */
package ch.brironex.tv.features.settings

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.login.LoginInteractor
import ch.brironex.tv.domain.interactor.profile.GetMainUserInfoInteractor
import ch.brironex.tv.domain.interactor.user.ProfileInteractor
import ch.brironex.tv.domain.microservice.Action
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.features.settings.model.ProfileUi
import ch.brironex.tv.features.settings.model.toDomainProfile
import ch.brironex.tv.features.settings.model.toModel
import ch.brironex.tv.features.settings.screen.InformativeModalState
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseViewModel
import ch.brironex.tv.ui.pin.PinVerificationResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
    private val loginInteractor: LoginInteractor,
    private val profileInteractor: ProfileInteractor,
    private val mainUserInfoInteractor: GetMainUserInfoInteractor,
    private val permRepository: PermRepository
) : BaseViewModel() {

    /**
     * Every update reads the current value and writes a whole new copy, so observers see each
     * change as one replacement.
     */
    private val mutableState = mutableStateOf(SettingsScreenState())
    val state: State<SettingsScreenState> = mutableState
    /**
     * Has no replay and no buffer, so emit waits until the collectors take the event, and an event
     * sent while nothing collects is dropped.
     */
    private val eventFlow = MutableSharedFlow<SettingsScreenEvents>()

    // Profile picked in the selector that has not been authenticated yet
    private var pendingProfileToAuth: ProfileUi? = null

    /**
     * Converts the pending pick to the domain type on each read and is null when nothing is
     * pending.
     */
    val pendingProfile: Profile?
        get() = pendingProfileToAuth?.let { it.toDomainProfile() }

    fun onPrepareSelectProfile(profile: ProfileUi?) {
        pendingProfileToAuth = profile
    }

    /**
     * Drops an unconfirmed pick by restoring the current selection, which is still null if the
     * active profile has not loaded yet.
     */
    fun resetPrepareProfile() {
        pendingProfileToAuth = mutableState.value.selectedProfile
    }

    init {
        mutableState.value = mutableState.value.copy(pin = null)

        // Each load runs in its own coroutine, so the selected profile and the main profile may
        // arrive in either order.
        getActiveProfile()
        getMainUserInfo()
    }

    fun getEvent(): SharedFlow<SettingsScreenEvents> = eventFlow.asSharedFlow()

    /**
     * Emits in a new coroutine so the caller never suspends.
     */
    internal fun onEvent(settingsEvent: SettingsScreenEvents) {
        viewModelScope.launch { eventFlow.emit(settingsEvent) }
    }

    fun useVersionName(versionName: String) {
        mutableState.value = mutableState.value.copy(appVersionNumber = versionName)
    }

    // Profiles Management

    private fun getActiveProfile() {
        viewModelScope.launch {
            // Only Success changes the selection, and it keeps the stored PIN; errors and loading
            // states are ignored.
            profileInteractor.getAndRefreshActiveProfile().onEach {
                when (it) {
                    is Resource.Error -> {}
                    is Resource.Loading -> {}
                    is Resource.Success -> {
                        it.data.toModel().also { profile -> updateSelectedProfile(profile) }
                    }
                }
            }.collect()
        }
    }

    /**
     * Also sets the pending pick to the new selection, so pendingProfile then matches what is
     * active.
     */
    internal fun updateSelectedProfile(
        selectedProfile: ProfileUi,
        shouldResetPin: Boolean = false,
    ) {
        mutableState.value = mutableState.value.copy(
            selectedProfile = selectedProfile,
            pin = if (shouldResetPin) null else mutableState.value.pin
        )
        pendingProfileToAuth = selectedProfile
    }

    fun onProfileSelectorOpened() {
        // Mapping and sorting run on Dispatchers.Default through flowOn, while collecting and
        // writing the state stay on Main.
        viewModelScope.launch(Dispatchers.Main) {
            profileInteractor.getAndRefreshProfiles()
                .filterIsInstance<Resource.Success<List<Profile>>>()
                .map { profiles ->
                    profiles.data.map { it.toModel() }
                        .sortedWith { one, theOther -> theOther.isMainProfile.compareTo(one.isMainProfile) }
                }
                .flowOn(Dispatchers.Default)
                .collect { profiles ->
                    updateProfiles(profiles)
                }
        }
    }

    internal fun updateProfiles(profiles: List<ProfileUi>) {
        mutableState.value = mutableState.value.copy(profiles = profiles)
    }

    fun onProfileSelected(profileId: String, enteredPIN: String? = null) {
        viewModelScope.launch {
            profileInteractor.loginProfile(
                profileId = profileId,
                pin = enteredPIN,
            ).onEach {
                when (it) {
                    is Resource.Error -> handleLoginError(it.failure)
                    is Resource.Loading -> {}
                    is Resource.Success -> {
                        // Clears the stored PIN, so any later edit or delete needs a new PIN
                        // validation.
                        it.data.toModel().also { profile ->
                            updateSelectedProfile(profile, shouldResetPin = true)
                        }
                        // Fires ProfileSelected first, then PinVerified with SUCCESSFUL.
                        onEvent(SettingsScreenEvents.ProfileSelected)
                        onEvent(SettingsScreenEvents.PinVerified(PinVerificationResult.SUCCESSFUL))
                    }
                }
            }.collect()
        }
    }

    /**
     * Network errors become NO_INTERNET, and a microservice failure whose action is NoAction
     * becomes FAILED; every other failure goes to handleFailure.
     */
    internal fun handleLoginError(failure: Failure) {
        when (failure) {
            is Failure.NetworkConnectionError -> onEvent(SettingsScreenEvents.PinVerified(PinVerificationResult.NO_INTERNET))
            is Failure.MicroserviceFailure -> when (failure.requestFailure.action) {
                is Action.NoAction -> onEvent(SettingsScreenEvents.PinVerified(PinVerificationResult.FAILED))
                else -> handleFailure(failure)
            }
            else -> handleFailure(failure)
        }
    }

    private fun getMainUserInfo() {
        viewModelScope.launch {
            val result = mainUserInfoInteractor.getMainUserInfo()

            result
                .onEach {
                    // Only Success writes mainProfile; errors and loading leave it unchanged.
                    when (it) {
                        is Resource.Error -> {}
                        is Resource.Loading -> {}
                        is Resource.Success -> it.data.toProfile().also { profile -> updateMainProfile(profile) }
                    }
                }
                .collect()
        }
    }

    internal fun updateMainProfile(mainProfile: ProfileUi) {
        mutableState.value = mutableState.value.copy(mainProfile = mainProfile)
    }

    // Pin Management

    fun onValidatePin(enteredPin: String) {
        // The PIN is stored only after validatePin succeeds, which unlocks the edit and delete
        // calls below.
        viewModelScope.launch {
            profileInteractor.validatePin(enteredPin)
                .onEach {
                    when (it) {
                        is Resource.Error -> handleLoginError(it.failure)
                        is Resource.Loading -> {}
                        is Resource.Success -> {
                            mutableState.value = mutableState.value.copy(pin = enteredPin)
                            onEvent(SettingsScreenEvents.PinVerified(PinVerificationResult.SUCCESSFUL))
                        }
                    }
                }.collect()
        }
    }

    /**
     * True until a PIN is validated or set through pinChanged, and true again after a successful
     * profile login.
     */
    fun pinWasNotProvided() = mutableState.value.pin == null

    // Logout Management

    fun logoutPressed() {
        logout(LogoutOnResult.Logout)
    }

    internal fun logout(eventOnSuccess: LogoutOnResult) {
        viewModelScope.launch {
            loginInteractor.logout()
                .onEach {
                    // isLoading is true only while the latest emission is Loading, so any Error or
                    // Success turns it off.
                    val isLoading = (it is Resource.Loading)
                    mutableState.value = mutableState.value.copy(isLoading = isLoading)

                    when (it) {
                        is Resource.Error -> onEvent(SettingsScreenEvents.Logout)
                        is Resource.Loading -> {}
                        is Resource.Success -> {
                            handleLogout(eventOnSuccess)
                        }
                    }
                }
                .collect()
        }
    }

    /**
     * Logout emits the event at once; Authenticate signs in again with the username and password
     * held in permRepository.
     */
    internal fun handleLogout(eventOnSuccess: LogoutOnResult) {
        when (eventOnSuccess) {
            LogoutOnResult.Logout -> onEvent(SettingsScreenEvents.Logout)
            LogoutOnResult.Authenticate -> {
                // This is used after the deletion of a profile
                authenticate(permRepository.username, permRepository.password)
            }
        }
    }

    private fun authenticate(username: String, password: String) {
        viewModelScope.launch {
            // Success reports ProfileDeleted, and a failure goes to handleFailure without sending
            // any Logout event.
            loginInteractor.authenticate(username, password)
                .collect {
                    val isLoading = (it is Resource.Loading)
                    mutableState.value = mutableState.value.copy(isLoading = isLoading)
                    when (it) {
                        is Resource.Success -> {
                            onEvent(SettingsScreenEvents.ProfileDeleted)
                        }
                        is Resource.Error -> {
                            handleFailure(it.failure)
                        }
                        is Resource.Loading -> {}
                    }
                }
        }
    }

    // Profile Management

    fun updateNicknameRequested(nickname: String) {
        // Without a stored PIN the request is dropped, with no event and no error.
        val pin = mutableState.value.pin ?: return

        viewModelScope.launch {
            profileInteractor.updateProfileNickname(
                pin,
                nickname,
            ).onEach { resource ->
                when (resource) {
                    is Resource.Error -> handleFailure(resource.failure)
                    is Resource.Loading -> {}
                    is Resource.Success -> {}
                }
            }.collect()
        }
    }

    fun pinProtectionChanged(isChecked: Boolean) {
        // Needs a stored PIN; otherwise the toggle is ignored.
        val pin = mutableState.value.pin ?: return

        viewModelScope.launch {
            profileInteractor.updateProfilePinProtection(pin = pin, isPinProtected = isChecked).onEach { resource ->
                when (resource) {
                    is Resource.Error -> handleFailure(resource.failure)
                    is Resource.Loading -> {}
                    is Resource.Success -> {}
                }
            }.collect()
        }
    }

    /**
     * Throws IllegalArgumentException when no PIN is stored, so callers should check
     * pinWasNotProvided first.
     */
    fun getSelectedProfilePin(): String = requireNotNull(mutableState.value.pin)

    fun pinChanged(newPin: String?) {
        // A null argument keeps the current PIN, so this can set or replace the PIN but never
        // clear it.
        mutableState.value = mutableState.value.copy(pin = newPin ?: mutableState.value.pin)
    }

    fun onCreateProfileReportError() {
        // The checks run in order, so a non-main profile gets the main-only message even when the
        // limit is also reached; if neither check holds, nothing happens.
        when {
            !mutableState.value.isSelectedProfileMainProfile() -> {
                mutableState.value = mutableState.value.copy(
                    informativeModal = InformativeModalState(
                        title = R.string.feature_newProfile_onlyFromMain_title,
                        message = R.string.feature_newProfile_onlyFromMain_text
                    )
                )
                // The modal state is written before the event, so the screen finds the title and
                // message already set when it reacts.
                onEvent(SettingsScreenEvents.InformativeModalVisibilityChanged(true))
            }
            mutableState.value.isProfileLimitReached -> {
                mutableState.value = mutableState.value.copy(
                    informativeModal = InformativeModalState(
                        title = R.string.feature_newProfile_tooManyProfiles_title,
                        message = R.string.feature_newProfile_tooManyProfiles_text
                    )
                )
                onEvent(SettingsScreenEvents.InformativeModalVisibilityChanged(true))
            }
        }
    }

    fun dismissedInformativeModal() {
        // Clears the modal content, then tells the screen that the modal is hidden.
        mutableState.value = mutableState.value.copy(informativeModal = null)
        onEvent(SettingsScreenEvents.InformativeModalVisibilityChanged(false))
    }

    fun deleteProfilePressed() {
        // Needs a stored PIN; otherwise the delete request is ignored.
        val pin = mutableState.value.pin ?: return

        viewModelScope.launch {
            profileInteractor.deleteActiveProfile(pin)
                .onEach {
                    val isLoading = (it is Resource.Loading)
                    mutableState.value = mutableState.value.copy(isLoading = isLoading)
                    // On success it chains into logout with Authenticate: logout, then a new
                    // sign-in with stored credentials, then ProfileDeleted.
                    if (it is Resource.Error) {
                        handleFailure(it.failure)
                    } else if (!isLoading && it is Resource.Success) {
                        // the profile was deleted, now log out and authenticate again with the stored credentials
                        logout(LogoutOnResult.Authenticate)
                    }
                }.collect()
        }
    }
}
