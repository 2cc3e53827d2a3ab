/*
 * Decides whether the welcome screen should appear: checkWelcomeScreenWasShown asks the check use
 * case about the screen keyed by WELCOME_SCREEN_NAME and posts the negated answer as a one-shot
 * Event, while setWelcomeScreenWasShown marks that same key as seen.
 */
package ch.brironex.tv.features.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ch.brironex.tv.domain.interactor.user.CheckOnboardingScreenUseCase
import ch.brironex.tv.domain.interactor.user.SetOnboardingScreenSeenUseCase
import ch.brironex.tv.livedata.Event
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject

class OnboardingViewModel @Inject constructor(
    private val checkOnboardingScreenUseCase: CheckOnboardingScreenUseCase,
    private val setOnboardingScreenSeenUseCase: SetOnboardingScreenSeenUseCase
) : BaseViewModel() {

    val shouldShowWelcomeScreen: LiveData<Event<Boolean>> = MutableLiveData()



    fun checkWelcomeScreenWasShown() {
        checkOnboardingScreenUseCase(CheckOnboardingScreenUseCase.Params(WELCOME_SCREEN_NAME)) {
            it.either(
                ::handleFailure
            ) { wasShown ->
                val liveData = shouldShowWelcomeScreen
                require(liveData is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
                // postValue may be called from any thread; wasShown true posts Event(false),
                // meaning the screen stays hidden.
                liveData.postValue(Event(!wasShown))
            }
        }
    }

    fun setWelcomeScreenWasShown() {
        // No callback is passed, so the outcome of marking the screen seen is not observed here.
        setOnboardingScreenSeenUseCase(SetOnboardingScreenSeenUseCase.Params(WELCOME_SCREEN_NAME))
    }

    companion object {
        const val WELCOME_SCREEN_NAME = "welcome"
    }
}
