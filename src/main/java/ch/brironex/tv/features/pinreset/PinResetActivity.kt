/*
 * Runs the two-step PIN reset flow in one activity: a request screen and a confirmation screen,
 * chosen by whether a Compose-observed nullable state is set. The view model sends one-shot events
 * through a shared flow. The activity collects them inside the composition and turns them into
 * screen switches, snackbars, dial or browser intents, or a finished result. The profile id
 * travels in the launching intent and is passed to the view model on each resume, which also
 * reloads the contact methods.
 */
package ch.brironex.tv.features.pinreset

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ch.brironex.tv.features.launch.v2.BaseActivity
import ch.brironex.tv.features.launch.v2.showSnackbar
import ch.brironex.tv.features.launch.v2.useComposableView
import ch.brironex.tv.features.pinreset.components.PinResetConfirmationInteraction
import ch.brironex.tv.features.pinreset.components.PinResetConfirmationParams
import ch.brironex.tv.features.pinreset.components.PinResetConfirmationScreen
import ch.brironex.tv.features.pinreset.components.PinResetScreen
import ch.brironex.tv.features.pinreset.components.PinResetScreenParams
import ch.brironex.tv.presentation.R
import ch.brironex.tv.utils.openInBrowser

/**
 * Hosts the PIN reset screens: choosing a contact method and sending the new PIN, then the
 * confirmation. It finishes with RESULT_OK and [VALIDATE_PIN_KEY] once the user goes on to enter
 * the new PIN.
 */
class PinResetActivity : BaseActivity() {

    /**
     * Scoped to the activity through viewModels, so the request state survives configuration
     * changes; confirmationState below is a plain activity field and does not.
     */
    private val viewModel: PinResetViewModel by viewModels()

    /**
     * Null while the request screen shows; set once a request was sent.
     */
    private var confirmationState by mutableStateOf<PinResetConfirmationState?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)

        useComposableView {
            // Keyed on Unit, so the collector starts once for this composition and is not
            // restarted on recomposition.
            LaunchedEffect(Unit) {
                // For error events, a literal message wins over a resource id, and the generic
                // error string is used when neither is set.
                viewModel.events.collect { event ->
                    when (event) {
                        is PinResetViewModel.Event.RequestSent ->
                            confirmationState = PinResetConfirmationState(event.methodUsed)
                        is PinResetViewModel.Event.Error ->
                            showSnackbar(event.message ?: getString(event.messageResource ?: R.string.generic_error_message))
                        is PinResetViewModel.Event.DialPhone ->
                            startActivity(Intent(Intent.ACTION_DIAL, event.phoneNumberUri))
                        is PinResetViewModel.Event.ReadyToEnterPin -> {
                            // The caller reads VALIDATE_PIN_KEY; it is false when the
                            // active-profile check failed.
                            setResult(RESULT_OK, Intent().putExtra(VALIDATE_PIN_KEY, event.shouldValidatePin))
                            finish()
                        }
                        PinResetViewModel.Event.OpenBrowser -> openInBrowser(R.string.pin_reset_customer_centre_url)
                        // Clearing this state goes back to the request screen while the view model
                        // keeps its request state, so the earlier selection stays.
                        PinResetViewModel.Event.BackNavigation -> confirmationState = null
                    }
                }
            }

            // Copied to a local so the smart cast to non-null holds inside the branch.
            val confirmation = confirmationState
            if (confirmation == null) {
                PinResetScreen(PinResetScreenParams(viewModel.requestState.value, viewModel))
            } else {
                // Registered only on the confirmation screen, so system back there becomes a
                // BackNavigation event instead of closing the activity.
                BackHandler { viewModel.onBackNavigated() }
                PinResetConfirmationScreen(
                    PinResetConfirmationParams(confirmation) { interaction ->
                        when (interaction) {
                            PinResetConfirmationInteraction.OnSendAgainClicked -> viewModel.onRequestConfirmed()
                            PinResetConfirmationInteraction.OnEnterNewPin -> viewModel.onEnterNewPinRequested()
                            PinResetConfirmationInteraction.OnBackNavigated -> viewModel.onBackNavigated()
                            is PinResetConfirmationInteraction.OnNeedHelpClicked ->
                                viewModel.onNeedHelpClicked(interaction.helpPhoneNumber)
                        }
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after returning from the dialer or browser, so the
        // methods are fetched again each time.
        viewModel.onScreenResumed(intent.getStringExtra(PinResetViewModel.KEY_PROFILE_ID))
    }

    companion object {
        const val VALIDATE_PIN_KEY = "VALIDATE_PIN_KEY"

        fun forProfile(context: Context, profileId: String): Intent =
            Intent(context, PinResetActivity::class.java)
                .putExtra(PinResetViewModel.KEY_PROFILE_ID, profileId)
    }
}
