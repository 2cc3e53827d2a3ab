/*
 * Runs a login for the UI: authenticate collects the interactor's resource stream, mirrors its
 * loading state into isLoading, publishes successes as a LoginResult in loginResult and hands
 * errors to handleFailure.
 */
package ch.brironex.tv.features.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.login.LoginInteractor
import ch.brironex.tv.domain.interactor.login.model.LoginResult
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoginViewModel @Inject constructor(private val loginInteractor: LoginInteractor) :
    BaseViewModel() {

    var loginResult = MutableLiveData<LoginResult>()

    fun authenticate(username: String, password: String) {
        viewModelScope.launch {
            // isLoading is reset on every emission, so it is true only while the latest resource
            // is Loading.
            loginInteractor.authenticate(username, password).collect { resource ->
                isLoading.setValue { resource is Resource.Loading }

                if (resource is Resource.Success) {
                    loginResult.value = resource.data.toLoginResult()
                } else if (resource is Resource.Error) {
                    handleFailure(resource.failure)
                }
            }
        }
    }

    /**
     * Only a list of exactly one profile gives SingleProfile; any other size, e.g. 0 or 3, gives
     * MultipleProfiles.
     */
    internal fun List<Profile>.toLoginResult(): LoginResult =
        if (this.size == 1) LoginResult.SingleProfile(this.first()) else LoginResult.MultipleProfiles

    fun isLoggedIn(): Boolean {
        return loginInteractor.isUserLoggedIn()
    }
}
