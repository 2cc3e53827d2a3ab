/*
 * Requests the nickname from GetNicknameUseCase with no parameters and publishes it on response,
 * while a failure goes to handleFailure and leaves response unchanged.
 */
package ch.brironex.tv.features.traxis.viewmodel.profile

import androidx.lifecycle.MutableLiveData

import ch.brironex.tv.domain.interactor.UseCase
import ch.brironex.tv.domain.interactor.profile.GetNicknameUseCase
import ch.brironex.tv.presentation.platform.BaseViewModel

import javax.inject.Inject

class GetNicknameViewModel @Inject constructor(private val getNicknameUseCase: GetNicknameUseCase) : BaseViewModel() {

    var response: MutableLiveData<String> = MutableLiveData()

    fun getNickname() {
        getNicknameUseCase(UseCase.None) {
            it.either({ handleFailure(it) }, { handleNickname(it) })
        }
    }

    private fun handleNickname(nickname: String) {
        // setValue must be called on the main thread, so this relies on the use case's callback
        // running there.
        this.response.value = nickname
    }
}
