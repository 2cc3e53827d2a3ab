/*
 * Drives a PIN-change screen: on creation it loads the active profile to show its nickname, and
 * when a new PIN is entered it sends a change request together with the current PIN read from the
 * saved state. Lasting screen data lives in a Compose State holding PinChangeState. One-off
 * actions, leaving the screen or reporting a failure, go out through a SharedFlow of
 * PinChangeEvent. An error message from a microservice failure stays in state until onFocusChanged
 * clears it.
 */
package ch.brironex.tv.features.pinchange

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import ch.brironex.tv.di.viewmodel.AssistedSavedStateViewModelFactory
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.user.ProfileInteractor
import ch.brironex.tv.presentation.platform.BaseViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class PinChangeViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    val profileInteractor: ProfileInteractor,
) : BaseViewModel() {

    private val _state: MutableState<PinChangeState> = mutableStateOf(PinChangeState())
    val state: State<PinChangeState> = _state

    /**
     * With no replay or buffer, emit suspends until collectors take the event, and an event
     * emitted while nothing collects is lost.
     */
    private val _event = MutableSharedFlow<PinChangeEvent>()
    val event: SharedFlow<PinChangeEvent> = _event

    /**
     * Runs once per ViewModel instance, so the nickname loads as soon as the screen's model
     * exists.
     */
    init {
        getActiveProfile()
    }

    // Current PIN handed over through the saved state; required for the change request.
    private fun getPin(): String = requireNotNull(savedStateHandle.get<String>(PIN_KEY))

    private fun getActiveProfile() {
        viewModelScope.launch {
            profileInteractor.getAndRefreshActiveProfile()
                .onEach {
                    // A failed profile load sends BackNavigation with newPin null, so the screen
                    // closes without a new PIN.
                    when (it) {
                        is Resource.Error -> _event.emit(PinChangeEvent.BackNavigation())
                        is Resource.Loading -> Unit
                        is Resource.Success -> updateActiveProfile(userName = it.data.nickname)
                    }
                }
                .collect()
        }
    }

    private fun updateActiveProfile(userName: String) {
        _state.value = state.value.copy(
            nickname = userName,
        )
    }

    fun onPinInserted(pinInserted: String) {
        viewModelScope.launch {
            // Each call launches its own request. If PIN_KEY is absent, getPin throws inside this
            // coroutine.
            profileInteractor.changePin(getPin(), pinInserted)
                .onEach {
                    when (it) {
                        is Resource.Error -> {
                            // Microservice failures show their detail inline, which may be null
                            // and so show no message. Every other failure is reported as an event.
                            when (val failure = it.failure) {

                                is Failure.MicroserviceFailure -> updateErrorChangingPin(
                                    detailError = failure.requestFailure.detail,
                                )
                                else -> _event.emit(PinChangeEvent.ReportError(it.failure))
                            }
                        }
                        is Resource.Loading -> Unit
                        is Resource.Success -> {
                            // Hands the new PIN back with the navigation so the caller can use it.
                            _event.emit(
                                PinChangeEvent.BackNavigation(
                                    newPin = pinInserted,
                                ),
                            )
                        }
                    }
                }
                .collect()
        }
    }

    private fun updateErrorChangingPin(
        detailError: String?,
    ) {
        _state.value = state.value.copy(
            errorMessage = detailError,
        )
    }

    /**
     * Moving focus dismisses any shown error without touching the nickname.
     */
    fun onFocusChanged() {
        _state.value = state.value.copy(
            errorMessage = null,
        )
    }

    /**
     * Dagger builds this factory, passing in the SavedStateHandle while injecting
     * ProfileInteractor itself.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<PinChangeViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): PinChangeViewModel
    }

    data class PinChangeState(
        val nickname: String = "",
        val errorMessage: String? = null,
    )

    sealed class PinChangeEvent {

        data class BackNavigation(val newPin: String? = null) : PinChangeEvent()

        data class ReportError(val failure: Failure) : PinChangeEvent()
    }

    companion object {
        /**
         * The caller must store the current PIN under this key before the model is created.
         */
        const val PIN_KEY = "PIN_KEY"
    }
}
