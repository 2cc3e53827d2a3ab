/*
 * Drives the PIN gate screen's state. The PIN view reports each outcome through the interaction
 * callbacks, and each callback dispatches an Action. The reducer folds each Action into an
 * immutable State. The exposed LiveData fields map that State into the error text, bottom action
 * and username shown. init must run first, because it sets the profile and creates the store with
 * the starting State.
 */
package ch.brironex.tv.features.pingate

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseStatefulViewModel
import ch.brironex.tv.ui.pin.PinGateView
import ch.brironex.tv.ui.pin.PingGateViewConfig
import ch.brironex.tv.utils.scn
import javax.inject.Inject

class PinGateViewModel @Inject constructor() : BaseStatefulViewModel<PinGateViewModel.State, PinGateViewModel.Action>(), PinGateView.OnPinGateInteraction {
    @Inject
    lateinit var context: Context

    sealed class Action {
        object FailedAttempt: Action()
        object SuccessfulAttempt: Action()
        object NoInternetAvailable: Action()
    }

    /**
     * failedAttemptsCount grows only on FailedAttempt, which sets hasFailedValidation from the
     * first failure and isForgottenPinHighlighted from the second; SuccessfulAttempt clears the
     * error flags but keeps the count.
     */
    data class State(val username: String,
                     val failedAttemptsCount: Int = 0,
                     val hasAuthorizedSuccessfully: Boolean = false,
                     val hasFailedValidation: Boolean = false,
                     val hasTroubleConnecting: Boolean = false,
                     val isForgottenPinHighlighted: Boolean = false,
                     val hasRequestedPinReminder: Boolean = false,
                     val allFieldsEntered: Boolean = false)

    enum class BottomAction { Pin, PinHighlighted, Retry }

    private var pinConfig: PingGateViewConfig? = null
    private lateinit var profile: Profile

    /**
     * Connection trouble is checked first, so it hides an incorrect-PIN message; with neither flag
     * set the text is empty, which makes hasErrorMessage false.
     */
    val errorMessage: LiveData<String> = state.map {
        when {
            it.hasTroubleConnecting -> context.getString(R.string.pin_gate_dialog_cant_connect)
            it.hasFailedValidation -> context.getString(R.string.pin_gate_dialog_incorrect_pin)
            else -> ""
        }
    }

    /**
     * Retry takes precedence over highlighting; a count of 2 gives PinHighlighted, while a count
     * of 1 still gives Pin.
     */
    val bottomAction: LiveData<BottomAction> = state.map {
        when {
            it.hasTroubleConnecting -> BottomAction.Retry
            it.failedAttemptsCount > 1 -> BottomAction.PinHighlighted
            else -> BottomAction.Pin
        }
    }

    val hasErrorMessage: LiveData<Boolean> = errorMessage.map {
        it.isNotEmpty()
    }

    val username: LiveData<String> = state.map {
        it.username
    }

    // Inputs that are not an Action leave the state unchanged
    private val stateReducer = { state: State, receivedAction: Any ->
        Log.d(scn, "New action: $receivedAction")

        when(receivedAction as? Action) {
            is Action.FailedAttempt -> state.copy(
                    failedAttemptsCount = state.failedAttemptsCount + 1,
                    hasAuthorizedSuccessfully = false,
                    hasFailedValidation = state.failedAttemptsCount + 1 > 0,
                    hasTroubleConnecting = false,
                    isForgottenPinHighlighted = state.failedAttemptsCount + 1 > 1
            )
            is Action.SuccessfulAttempt -> state.copy(
                    hasAuthorizedSuccessfully = true,
                    hasFailedValidation = false,
                    hasTroubleConnecting = false,
                    isForgottenPinHighlighted = false
            )
            // Only the connection flag changes, so earlier validation flags stay set, but
            // errorMessage still shows the connection text because it is checked first.
            Action.NoInternetAvailable -> state.copy(
                    hasTroubleConnecting = true
            )
            null -> state
        }
    }

    /**
     * Reads the current value directly and gives false when it is missing or not a State.
     */
    fun getWasAuthSuccessful(): Boolean {
        return (state.value as? State)?.hasAuthorizedSuccessfully ?: false
    }

    /**
     * The username falls back to an empty string when the profile has no nickname.
     */
    fun init(config: PingGateViewConfig, profile: Profile) {
        pinConfig = config
        this.profile = profile

        initStore(stateReducer, State(this.profile.nickname ?: ""))
    }

    override fun onPinAttemptFailed(failedCount: Int) {
        dispatch(Action.FailedAttempt)
    }

    override fun onPinAttemptSuccessful() = dispatch(Action.SuccessfulAttempt)

    override fun onInternetNotAvailable() {
        dispatch(Action.NoInternetAvailable)
    }

}
