/*
 * Shows a PIN-change bottom sheet whose Compose screen renders PinChangeViewModel state and
 * forwards user actions to that view model. The view model answers through a one-shot event
 * stream. A back-navigation event closes the dialog with the new PIN, and an error event goes to
 * handleFailure. Every close path runs through dismissDialog, which reports the outcome to a
 * PinChangeHost parent fragment before hiding and dismissing the sheet.
 */
package ch.brironex.tv.features.pinchange

import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import ch.brironex.tv.extension.applicationComponent
import ch.brironex.tv.presentation.platform.QlBottomSheetFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class PinChangeDialog : QlBottomSheetFragment() {

    private val pinChangeViewModel by viewModels<PinChangeViewModel>()

    companion object {
        private const val TAG = "PinChangeDialog"
        // Builds the dialog with the given PIN stored in its arguments under "PIN_KEY".
        fun create(pin: String): PinChangeDialog = PinChangeDialog().apply {
            arguments = Bundle().also {
                it.putString("PIN_KEY", pin)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.inject(this)
    }

    @Composable
    override fun composableContentCreation() {
        val pinChangeState = pinChangeViewModel.state
        // Collects one-shot events from the view model for the lifetime of the composition
        LaunchedEffect(key1 = true, block = {
            pinChangeViewModel.event
                .onEach { event ->
                    when (event) {
                        is PinChangeViewModel.PinChangeEvent.BackNavigation -> {
                            // A completed change closes the dialog and hands the new PIN on to the
                            // host.
                            dismissDialog(newPin = event.newPin)
                        }
                        is PinChangeViewModel.PinChangeEvent.ReportError -> {
                            handleFailure(failure = event.failure)
                        }
                    }
                }.collect()
        })
        PinChangeScreen(
            state = pinChangeState.value,
            onAction = { onPinChangeAction(it) }
        )
    }

    private fun onPinChangeAction(action: PinChangeAction) {
        when (action) {
            // Backing out passes null, so the host sees the dismissal without a new PIN.
            PinChangeAction.OnBackPressed -> dismissDialog(null)
            is PinChangeAction.OnPinInserted -> pinChangeViewModel.onPinInserted(pinInserted = action.pin)
            PinChangeAction.OnFocusChanged -> pinChangeViewModel.onFocusChanged()
        }
    }

    // Notifies the parent host (if any) before closing the dialog
    private fun dismissDialog(newPin: String?) {
        (parentFragment as? PinChangeHost)
            ?.onPinChangeDialogDismiss(newPin = newPin)
            ?: run {
                Log.d(TAG, "Parent fragment is not extending PinChangeHost, that way onPinChangeDialogDismiss won't be dispatched")
            }
        hideDialog()
        // Unlike plain dismiss, dismissAllowingStateLoss does not throw when the fragment state is
        // already saved, as can happen when an event arrives late.
        dismissAllowingStateLoss()
    }
}
