/*
 * Shows a full-screen, cancelable dialog where the user enters a PIN for the host's profile, in
 * the validator mode passed through newInstance. The host supplies the profile and the PIN
 * verifier, and the data-binding layout receives the config, the view model and this dialog as its
 * interaction callbacks. The view model's state drives the outcome: success notifies the host and
 * dismisses, a connection problem makes the error text tap-to-refresh, and a failed validation
 * scrolls the button area into view. Every dismissal reports to the host whether authentication
 * succeeded. The reminder action opens PinResetActivity, and an OK result from it clears the PIN
 * view.
 */
package ch.brironex.tv.features.pingate

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.TextView
import android.widget.ScrollView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.di.viewmodel.ViewModelFactory
import ch.brironex.tv.extension.delayed
import ch.brironex.tv.extension.hideKeyboard
import ch.brironex.tv.extension.observe
import ch.brironex.tv.extension.scrollToView
import ch.brironex.tv.features.pinreset.PinResetActivity
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.databinding.PinGateDialogLayoutBinding
import ch.brironex.tv.presentation.platform.BaseDialogFragment
import ch.brironex.tv.ui.pin.PinGateView
import ch.brironex.tv.ui.pin.PingGateViewConfig
import dagger.Lazy
import javax.inject.Inject

class PinGateDialog : BaseDialogFragment<PinGateDialogHost>(), OnPinGateDialogInteraction {

    private lateinit var binding: PinGateDialogLayoutBinding

    @Inject
    lateinit var featureController: FeatureController

    @Inject
    lateinit var viewModelFactory: Lazy<ViewModelFactory>

    /**
     * Built once and shared by the binding and viewModel.init, so the view and the view model use
     * the same colors.
     */
    private val config by lazy {
        PingGateViewConfig(
            colorEmpty = R.color.pin_gate_dialog_empty_color,
            colorFill = R.color.color_accent
        )
    }

    /**
     * viewModels resolves through the defaultViewModelProviderFactory override below, so the
     * factory receives this fragment and its arguments.
     */
    val viewModel by viewModels<PinGateViewModel>()

    /**
     * The getter calls create on each access, so viewModelFactory must already be injected when
     * viewModel is first read in onViewCreated.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory.get().create(this, arguments)

    override fun getTheme() = R.style.AppTheme_Dialog_Fullscreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult has to run during creation; registering once the fragment is
        // started throws.
        registerPinActivityLauncher()

        appComponent.inject(this)
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        isCancelable = true
    }

    private fun registerPinActivityLauncher() {
        pinResetActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // After a successful reset, the digits typed so far are dropped.
                    requireView().findViewById<PinGateView>(R.id.pin_gate_view).clear()
                    val isParentalControl =
                        result.data?.getBooleanExtra("VALIDATE_PIN_KEY", false) ?: false
                    if (isParentalControl) {
                        requireView().findViewById<PinGateView>(R.id.pin_gate_view)
                            .mode = PinGateView.ValidatorMode.PIN_VALIDATION
                    }
                }
            }
    }

    private lateinit var pinResetActivityLauncher: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // With ADJUST_RESIZE the keyboard shrinks the window, so the scroll view can bring hidden
        // content into reach.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // A lifecycle owner lets LiveData expressions in the layout update the views.
        binding = PinGateDialogLayoutBinding.inflate(inflater, container, false)
            .apply { lifecycleOwner = this@PinGateDialog }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pinConfig = config
        binding.viewModel = viewModel
        binding.interaction = this
        binding.pinVerifier = requireParent().pinVerifier
        // The cast throws if MODE is missing or is not a ValidatorMode; newInstance always stores
        // it.
        binding.mode =
            requireArguments().getSerializable(MODE) as PinGateView.ValidatorMode

        // Bindings are applied at once, so the PIN view has its config, verifier and mode before
        // viewModel.init and the first state update.
        binding.executePendingBindings()
        viewModel.init(config, requireParent().profile)
        observe(viewModel.state) {
            // dismissAllowingStateLoss does not throw if the instance state was already saved.
            if (it.hasAuthorizedSuccessfully) {
                requireParent().onPinGateSuccessfullyVerified()
                dismissAllowingStateLoss()
            }

            // The listener is set again on each update and cleared when there is no connection
            // trouble, so tapping an old error does nothing.
            if (it.hasTroubleConnecting) {
                requireView().findViewById<TextView>(R.id.error_message)
                    .setOnClickListener {
                        requireView().findViewById<PinGateView>(R.id.pin_gate_view)
                            .refresh()
                    }
            } else {
                requireView().findViewById<TextView>(R.id.error_message)
                    .setOnClickListener(null)
            }

            if (it.hasFailedValidation) {
                val isFullyVisible =
                    isViewFullyVisible(requireView().findViewById(R.id.button_flipper))
                // The scroll runs only when the button flipper is partly or fully off screen, and
                // only after SCROLL_DELAY (500 ms).
                if (!isFullyVisible) {
                    delayed(SCROLL_DELAY) {
                        requireView().findViewById<ScrollView>(R.id.scroll)
                            .scrollToView(requireView().findViewById(R.id.button_flipper))
                    }
                }
            }
        }
    }

    override val dialogTag = "PinGateDialog"

    override fun onResume() {
        super.onResume()
        // Focus returns to the PIN view on each resume, including after coming back from
        // PinResetActivity.
        requireView().findViewById<PinGateView>(R.id.pin_gate_view).requestFocus()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs for any dismissal, whether after success or after the user cancels, and passes
        // on the view model's flag.
        requireParent().onPinGateDismissed(viewModel.getWasAuthSuccessful())
    }


    override fun onPinReminderRequested() {
        val profileId = requireParent().profile.id
        requireView().hideKeyboard()
        pinResetActivityLauncher.launch(
            PinResetActivity.forProfile(requireContext(), profileId),
        )
    }

    override fun onRefreshRequested() {
        requireView().findViewById<PinGateView>(R.id.pin_gate_view).refresh()
    }

    companion object {

        /**
         * Argument key written by newInstance and read in onViewCreated.
         */
        const val MODE = "ValidatorMode"

        private const val SCROLL_DELAY = 500L

        fun newInstance(
            mode: PinGateView.ValidatorMode,
        ): PinGateDialog {
            val dialog = PinGateDialog()
            val args = Bundle().apply {
                putSerializable(MODE, mode)
            }
            dialog.arguments = args
            return dialog
        }
    }
}
