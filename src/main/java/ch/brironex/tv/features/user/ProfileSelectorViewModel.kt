/*
 * Drives the profile picker screen: it loads the account's profiles, logs in the one the user
 * picks, asks for a PIN when the profile needs one and then decides which screen comes next.
 * Profiles arrive as a flow of Resource values, and the screen state keeps them as UI models with
 * the loading flag. One-off results go out as ProfileSelectorEvent values on a shared flow. A pick
 * sets pendingProfile first, and the PIN path reads it back later. Login and onboarding requests
 * are chained, so a successful login is always followed by an onboarding check before the final
 * navigation event.
 */
package ch.brironex.tv.features.user

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.user.ProfileInteractor
import ch.brironex.tv.domain.microservice.Action
import ch.brironex.tv.features.onboarding.OnboardingInteractor
import ch.brironex.tv.features.settings.model.ProfileUi
import ch.brironex.tv.features.settings.model.toDomainProfile
import ch.brironex.tv.features.settings.model.toModel
import ch.brironex.tv.presentation.platform.BaseViewModel
import ch.brironex.tv.ui.pin.PinVerificationResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ProfileSelectorViewModel
    @Inject
    constructor(
        private val profileInteractor: ProfileInteractor,
        private val onBoardingInteractor: OnboardingInteractor,
    ) : BaseViewModel() {
        // Holds the last picked profile. It is null before any pick and after resetPendingProfile,
        // and validatePin does nothing while it is null.
        val selectedProfile get() = pendingProfile

        fun resetPendingProfile() {
            pendingProfile = null
        }

        sealed class ProfileSelectorEvent {
            data class OnProfilesFetched(
                val profiles: List<Profile>,
            ) : ProfileSelectorEvent()

            object ValidatePin : ProfileSelectorEvent()

            object OpenOnboarding : ProfileSelectorEvent()

            object MoveToMainScreen : ProfileSelectorEvent()

            data class OpenFirstInstall(
                val nickname: String,
                val pin: String,
            ) : ProfileSelectorEvent()

            /**
             * Sent instead of logging in when the picked profile has login PIN protection. The PIN
             * then comes back through validatePin or through loginProfile with enteredPin.
             */
            object RequiredEnterPin : ProfileSelectorEvent()

            data class PinVerified(
                val verificationResult: PinVerificationResult,
            ) : ProfileSelectorEvent()

            object BackPressed : ProfileSelectorEvent()
        }

        private var pendingProfile: Profile? = null

        // isLoading mirrors only the latest Resource seen by either filter below, so profile,
        // login, PIN and onboarding requests all share this one flag.
        data class ProfileSelectorState(
            val isLoading: Boolean = false,
            val profiles: List<ProfileUi> = listOf(),
        )

        private val mutableState = mutableStateOf(ProfileSelectorState())
        val state: State<ProfileSelectorState> get() = mutableState

        // It has no replay and no buffer, so each emit waits for current collectors, and an event
        // sent while nobody collects is dropped.
        private val eventFlow = MutableSharedFlow<ProfileSelectorEvent>()
        val event: SharedFlow<ProfileSelectorEvent>
            get() = eventFlow.asSharedFlow()

        // Profiles start loading as soon as the view model is created, with no call needed from
        // the screen.
        init {
            getProfiles()
        }

        sealed class ProfileSelectorAction {
            data class ProfileSelected(
                val profile: ProfileUi,
            ) : ProfileSelectorAction()

            object BackPressed : ProfileSelectorAction()
        }

        fun onAction(action: ProfileSelectorAction) {
            when (action) {
                is ProfileSelectorAction.ProfileSelected -> handleOnSelectedProfile(action.profile.toDomainProfile())

                ProfileSelectorAction.BackPressed -> emitEvent(ProfileSelectorEvent.BackPressed)
            }
        }

        // The raw domain profiles go out as an event first. They are then mapped to UI models on
        // Dispatchers.Default, and the list is written to state on Main. Sorting descending on a
        // Boolean puts profiles with isMainProfile true ahead of the rest.
        private fun getProfiles() {
            viewModelScope.launch(Dispatchers.Main) {
                profileInteractor
                    .getProfilesFlow()
                    .filterResourceSuccess()
                    .onEach { success -> emitEvent(ProfileSelectorEvent.OnProfilesFetched(success.data)) }
                    .map { success ->
                        success.data
                            .map { it.toModel() }
                            .sortedByDescending { it.isMainProfile }
                    }.flowOn(Dispatchers.Default)
                    .collect { profiles -> mutableState.value = state.value.copy(profiles = profiles) }
            }
        }

        fun selectProfile(profile: Profile) {
            handleOnSelectedProfile(profile)
        }

        // pendingProfile must be set before anything else, because validatePin and the later
        // next-step choice read the profile from it.
        private fun handleOnSelectedProfile(profile: Profile) {
            pendingProfile = profile

            if (profile.isLoginPinProtectionEnabled) {
                emitEvent(ProfileSelectorEvent.RequiredEnterPin)
            } else {
                loginProfile(profile.id)
            }
        }

        // A non-null enteredPin also reports PinVerified SUCCESSFUL before the onboarding check. A
        // plain login without a PIN emits no verification event.
        fun loginProfile(
            profileId: String,
            enteredPin: String? = null,
        ) {
            viewModelScope.launch {
                profileInteractor
                    .loginProfile(profileId, enteredPin)
                    .filterResourceOnLogin()
                    .collect { success ->
                        enteredPin?.let {
                            emitEvent(ProfileSelectorEvent.PinVerified(PinVerificationResult.SUCCESSFUL))
                        }
                        checkAccountSOnboardingUnseen(success.data, enteredPin)
                    }
            }
        }

        // Checks the PIN without a profile id. The profile used for the next step is whatever
        // pendingProfile holds when the success arrives.
        fun validatePin(enteredPin: String) {
            if (pendingProfile == null) return
            viewModelScope.launch {
                profileInteractor
                    .validatePin(enteredPin)
                    .filterResourceOnLogin()
                    .collect {
                        emitEvent(ProfileSelectorEvent.PinVerified(PinVerificationResult.SUCCESSFUL))
                        checkAccountSOnboardingUnseen(requireNotNull(pendingProfile), enteredPin)
                    }
            }
        }

        private fun checkAccountSOnboardingUnseen(selectedProfile: Profile, enteredPin: String? = null) {
            viewModelScope.launch {
                onBoardingInteractor
                    .hasUnseenOnboardings()
                    .filterResourceSuccess()
                    .collect { success ->
                        val nextEvent = determineNextStep(success.data, selectedProfile, enteredPin)
                        emitEvent(nextEvent)
                    }
            }
        }

        // The first install check comes before onboarding. For example, a stored pin of "" with an
        // enteredPin of "1234" gives pin "1234". If first install is pending, that yields
        // OpenFirstInstall(nickname, "1234"). With both PINs null, the same profile yields
        // ValidatePin.
        private fun determineNextStep(
            hasUnseenOnboarding: Boolean,
            selectedProfile: Profile,
            enteredPin: String?,
        ): ProfileSelectorEvent {
            // A non-empty PIN stored on the profile takes precedence over the entered one
            val pin = selectedProfile.pin?.takeIf { it.isNotEmpty() } ?: enteredPin

            return when {
                selectedProfile.isFirstInstallPending() && pin == null -> ProfileSelectorEvent.ValidatePin

                selectedProfile.isFirstInstallPending() && pin != null ->
                    ProfileSelectorEvent.OpenFirstInstall(
                        selectedProfile.nickname,
                        pin,
                    )

                // This is reached only when first install is not pending.
                hasUnseenOnboarding -> ProfileSelectorEvent.OpenOnboarding

                else -> ProfileSelectorEvent.MoveToMainScreen
            }
        }

        // Each event gets its own coroutine, so callers never suspend while emit waits for
        // collectors.
        private fun emitEvent(eventToEmit: ProfileSelectorEvent) {
            viewModelScope.launch { eventFlow.emit(eventToEmit) }
        }

        // Every resource updates isLoading, so Success and Error both clear it. Errors go to the
        // base class handleFailure, and only Success values pass on, unwrapped to
        // Resource.Success.
        private fun <T> Flow<Resource<T>>.filterResourceSuccess(): Flow<Resource.Success<T>> =
            onEach { stateIsLoading(it) }
                .onEach { resource ->
                    if (resource is Resource.Error) handleFailure(resource.failure)
                    else if (resource !is Resource.Loading) (resource as? Resource.Success<T>)?.data
                }.filter { it is Resource.Success<T> }
                .map { it as Resource.Success<T> }

        // This is the same pipeline as filterResourceSuccess, except that errors go through
        // handleLoginError so the PIN dialog can show the result.
        private fun <T> Flow<Resource<T>>.filterResourceOnLogin(): Flow<Resource.Success<T>> =
            onEach { stateIsLoading(it) }
                .onEach { resource ->
                    if (resource is Resource.Error) handleLoginError(resource.failure)
                    else if (resource !is Resource.Loading) (resource as? Resource.Success<T>)?.data
                }.filter { it is Resource.Success<T> }
                .map { it as Resource.Success<T> }

        // Turns login and PIN failures into dialog results where it can. Any other failure falls
        // back to the shared handleFailure.
        private fun handleLoginError(failure: Failure) {

            when (failure) {
                is Failure.NetworkConnectionError ->
                    emitEvent(
                        ProfileSelectorEvent.PinVerified(PinVerificationResult.NO_INTERNET),
                    )

                is Failure.MicroserviceFailure -> {
                    // A microservice failure with Action.NoAction is shown as a failed PIN check.
                    // Failures with any other action are handled generically.
                    if (failure.requestFailure.action is Action.NoAction)
                        emitEvent(
                            ProfileSelectorEvent.PinVerified(
                                PinVerificationResult.FAILED,
                            ),
                        )
                    else handleFailure(failure)
                }

                else -> handleFailure(failure)
            }
        }

        // Only a Loading resource sets the flag to true, and any other resource clears it.
        private fun <T> stateIsLoading(resource: Resource<T>) {
            mutableState.value = state.value.copy(isLoading = resource is Resource.Loading)
        }
    }
