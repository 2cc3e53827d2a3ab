/*
 * Starts a logout through the interactor's resource stream and signals completion by emitting Unit
 * on logoutResult for each Success, while errors go to handleFailure and Loading emissions are
 * ignored.
 */
package ch.brironex.tv.features.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.login.LoginInteractor
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class LogoutViewModel @Inject constructor(private val loginInteractor: LoginInteractor) :
    BaseViewModel() {

    /**
     * Carries no data; observers react only to a value arriving.
     */
    val logoutResult: LiveData<Unit> = MutableLiveData()

    fun logout() {
        viewModelScope.launch {
            loginInteractor.logout().collect { resource ->
                if (resource is Resource.Error) {
                    handleFailure(resource.failure)
                } else if (resource is Resource.Success) {
                    logoutResult.setValue { Unit }
                }
            }
        }
    }
}
