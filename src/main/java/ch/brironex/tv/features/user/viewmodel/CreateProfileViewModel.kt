/*
 * Turns a profile-creation request into one navigation outcome for the UI. createProfile starts a
 * coroutine in viewModelScope and collects the interactor's resource flow. Errors go to
 * handleFailure, and each success becomes a NextStep: either add another profile, or first try
 * logging into the new profile. The outcome is posted to nextStep wrapped in an Event.
 */
package ch.brironex.tv.features.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.user.ProfileInteractor
import ch.brironex.tv.livedata.Event
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CreateProfileViewModel @Inject constructor(
    private val profileInteractor: ProfileInteractor
) : BaseViewModel() {
    /**
     * Written only from the collect below, which runs in viewModelScope on the main dispatcher, so
     * setting value directly is allowed.
     */
    val nextStep = MutableLiveData<Event<NextStep>>()

    /**
     * pin goes only to createProfile, while pinCode is also used for the login and is carried in
     * NewProfileIsActive.
     */
    fun createProfile(
        pin: String,
        addAnotherProfile: Boolean,
        nickname: String,
        pinCode: String,
        isChildProfile: Boolean,
        profileProtected: Boolean
    ) {
        viewModelScope.launch {
            profileInteractor.createProfile(
                pin,
                nickname,
                pinCode,
                isChildProfile,
                profileProtected
            )
                .onEach { resource ->
                    if (resource is Resource.Error) {
                        // Errors are reported here and then dropped by the filter below, so they
                        // produce no NextStep; non-success states are dropped the same way.
                        handleFailure(resource.failure)
                    }
                }
                .filterIsInstance<Resource.Success<String>>()
                .map { newProfileIdResource ->
                    return@map if (addAnotherProfile) {
                        NextStep.AddAnotherProfile
                    } else {
                        // Switch to the new profile right away; stay on the previous one if that fails
                        val loggedInProfileResource =
                            profileInteractor.loginProfile(newProfileIdResource.data, pinCode)
                                .first { it is Resource.Success || it is Resource.Error }
                        // first skips non-terminal resources and stops at the first Success or
                        // Error; a login Error falls to PreviousProfileIsActive without calling
                        // handleFailure.
                        if (loggedInProfileResource is Resource.Success) {
                            NextStep.GoBackToPreviousScreen.NewProfileIsActive(pinCode)
                        } else {
                            NextStep.GoBackToPreviousScreen.PreviousProfileIsActive
                        }
                    }
                }
                .collect {
                    nextStep.value = Event(it)
                }
        }
    }

    sealed class NextStep {
        object AddAnotherProfile : NextStep()
        /**
         * Grouping the two return outcomes lets an observer match both with a single type check.
         */
        sealed class GoBackToPreviousScreen : NextStep() {
            object PreviousProfileIsActive : GoBackToPreviousScreen()
            data class NewProfileIsActive(val newProfilePin: String) : GoBackToPreviousScreen()
        }
    }
}
