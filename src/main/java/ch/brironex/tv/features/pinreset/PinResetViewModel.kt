/*
 * Drives the PIN reset flow: it loads the contact methods, sends the reset request through the
 * chosen method, and checks whether the profile is active before the new PIN is entered. Screen
 * data is a Compose state holding an immutable PinResetRequestState that is replaced by copy.
 * One-shot actions go out as Event values on a shared flow that the activity collects.
 * onScreenResumed has to run first, because onRequestConfirmed and onEnterNewPinRequested need the
 * profile id it stores and return silently without it.
 */
package ch.brironex.tv.features.pinreset

import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.pinreset.PinResetInputDataInteractor
import ch.brironex.tv.domain.interactor.pinreset.PinResetRequestInteractor
import ch.brironex.tv.domain.interactor.pinreset.model.PinResetMethod
import ch.brironex.tv.domain.interactor.user.ProfileInteractor
import ch.brironex.tv.extension.toErrorResource
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PinResetViewModel @Inject constructor(
    private val inputDataInteractor: PinResetInputDataInteractor,
    private val requestInteractor: PinResetRequestInteractor,
    private val profileInteractor: ProfileInteractor
) : BaseViewModel(), PinResetInteractions {

    companion object {
        const val KEY_PROFILE_ID = "KEY_PROFILE_ID"
    }

    private val mutableRequestState: MutableState<PinResetRequestState> =
        mutableStateOf(PinResetRequestState())
    val requestState: State<PinResetRequestState> = mutableRequestState

    /**
     * Created with no replay or buffer, so emit suspends until collectors take the event, and an
     * event emitted while nothing collects is dropped.
     */
    private val mutableEvent: MutableSharedFlow<Event> = MutableSharedFlow()
    val events: SharedFlow<Event> = mutableEvent

    override fun onPinResetMethodSelected(method: PinResetMethod) {
        mutableRequestState.value = mutableRequestState.value.copy(selectedMethod = method)
    }

    override fun onNeedHelpClicked(phoneNumberUri: Uri) {
        viewModelScope.launch {
            mutableEvent.emit(Event.DialPhone(phoneNumberUri))
        }
    }

    override fun onOpenExternalBrowser() {
        viewModelScope.launch {
            mutableEvent.emit(Event.OpenBrowser)
        }
    }

    override fun onRequestConfirmed() {
        val selectedMethod = requestState.value.selectedMethod
        val profileId = requestState.value.profileId

        // Does nothing unless both a method and the profile id are set.
        if (selectedMethod != null && profileId != null) {
            sendRequest(selectedMethod, profileId)
        }
    }

    /**
     * Each call starts a new coroutine. isLoading follows the latest resource, an Error is mapped
     * to an Error event, and a Success sends its data as the method used in RequestSent.
     */
    private fun sendRequest(selectedMethod: PinResetMethod, profileId: String) {
        viewModelScope.launch {
            requestInteractor.resetPinViaMethod(
                profileId,
                selectedMethod
            ).onEach { resource ->
                mutableRequestState.value =
                    mutableRequestState.value.copy(isLoading = resource is Resource.Loading)
            }.collect { resource ->

                if (resource is Resource.Error) {
                    // Network failures get a fixed string, microservice failures show their
                    // request failure title, and everything else gets the generic message.
                    val e = when (val failure = resource.failure) {
                        is Failure.NetworkConnectionError -> Event.Error(
                            messageResource = R.string.failure_network_connection
                        )
                        is Failure.MicroserviceFailure -> Event.Error(
                            message = failure.requestFailure.title
                        )
                        else -> Event.Error(
                            messageResource = R.string.generic_error_message
                        )
                    }
                    mutableEvent.emit(e)
                }

                if (resource is Resource.Success) {
                    mutableEvent.emit(Event.RequestSent(resource.data))
                }
            }
        }
    }

    /**
     * Stores the profile id before the reload starts, so a request made later already has it.
     */
    override fun onScreenResumed(profileId: String?) {
        mutableRequestState.value = mutableRequestState.value.copy(profileId = profileId)
        updateResetMethods()
    }

    private fun updateResetMethods() {
        viewModelScope.launch {
            // Every resource updates isLoading and errors become events, but only Success values
            // reach the list and selection logic below.
            inputDataInteractor.getResetMethods().onEach { resource ->
                mutableRequestState.value =
                    mutableRequestState.value.copy(isLoading = resource is Resource.Loading)

                if (resource is Resource.Error) {
                    mutableEvent.emit(Event.Error(messageResource = resource.failure.toErrorResource()))
                }
            }.filterIsInstance<Resource.Success<Set<PinResetMethod>>>()
                .collect { resource ->
                    var selectedMethod: PinResetMethod? = mutableRequestState.value.selectedMethod

                    // A method list that differs in content or order drops the earlier choice; an
                    // unchanged list keeps it across resumes. For example, stored [Email, Phone]
                    // with Phone selected and an identical reload keeps Phone.
                    if (mutableRequestState.value.resetMethods != resource.data.toList()) {
                        selectedMethod = null
                    }

                    // An empty set leaves the selection null, so shouldAllowRequesting becomes
                    // false.
                    if (selectedMethod == null) {
                        // no method is selected: use default
                        selectedMethod = resource.data.firstOrNull()
                    }

                    mutableRequestState.value = mutableRequestState.value.copy(
                        resetMethods = resource.data.toList(),
                        selectedMethod = selectedMethod
                    )
                }
        }
    }

    fun onBackNavigated() {
        viewModelScope.launch {
            mutableEvent.emit(Event.BackNavigation)
        }
    }

    fun onEnterNewPinRequested() {
        // Returns without any event when no profile id is stored.
        val profileId = requestState.value.profileId ?: return

        viewModelScope.launch {
            profileInteractor.isActiveProfile(profileId).collect { resource ->
                if (resource is Resource.Loading) return@collect
                // A failed check still lets the user continue, but with validation off through
                // ReadyToEnterPin(false).
                if (resource is Resource.Error) {
                    mutableEvent.emit(Event.ReadyToEnterPin(false))
                }
                if (resource is Resource.Success) {
                    mutableEvent.emit(Event.ReadyToEnterPin(resource.data))
                }
            }
        }
    }

    sealed class Event {
        data class RequestSent(val methodUsed: PinResetMethod) : Event()
        data class Error(val message: String? = null, val messageResource: Int? = null) : Event()
        data class DialPhone(val phoneNumberUri: Uri) : Event()
        data class ReadyToEnterPin(val shouldValidatePin: Boolean) : Event()
        object OpenBrowser : Event()
        object BackNavigation: Event()
    }
}

/**
 * Content description resource for each method kind; the when compiles without else, so these two
 * branches cover every PinResetMethod.
 */
@get:StringRes
val PinResetMethod.contentDescription
    get() = when (this) {
        is PinResetMethod.Email -> R.string.pin_reset_content_description_method_email
        is PinResetMethod.Phone -> R.string.pin_reset_content_description_method_phone
    }
