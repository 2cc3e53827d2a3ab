/*
 * Runs the first-install flow as a stepper, then saves the choices and opens the main screen.
 * onViewCreated subscribes to the view model's result before wiring the steps. The finish step
 * calls callUpdateProfile, which shows a progress bar and sends values from the views and
 * navigation arguments to the view model. A result navigates to mainFragmentID, while
 * handleFailure hides the progress bar. The replay step opens ReplayChannelsDialog, which reports
 * back through the two dialog-host callbacks.
 */
package ch.brironex.tv.features.firstinstall

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.extension.hide
import ch.brironex.tv.extension.observe
import ch.brironex.tv.extension.show
import ch.brironex.tv.features.splash.mainFragmentID
import ch.brironex.tv.features.user.validator.ProfileNameValidator
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_first_install.view.*

import moe.feng.common.stepperview.VerticalStepperItemView

class FirstInstallFragment(private val firstInstallViewModelProvider: (() -> FirstInstallViewModel)? = null) : BaseFragment(), ReplayActivateDialogHost, ReplayChannelsDialogHost {

    @Inject lateinit var profileNameValidator: ProfileNameValidator

    private val args: FirstInstallFragmentArgs by navArgs()

    private val defaultFirstInstallViewModel: FirstInstallViewModel by viewModels()
    /**
     * Invoked on every access, so a supplied provider replaces the default; with a null provider
     * this is null and the getter below falls back to the viewModels() instance.
     */
    private val overriddenFirstInstallViewModel: FirstInstallViewModel? get() = firstInstallViewModelProvider?.invoke()
    override val firstInstallViewModel: FirstInstallViewModel get() = overriddenFirstInstallViewModel ?: defaultFirstInstallViewModel

    private var replayChannelDialog: ReplayChannelsDialog? = null

    override fun layoutId() = R.layout.fragment_first_install

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun onPause() {
        super.onPause()
        // The dialog reference is kept only so it can be closed here on pause; it stays null until
        // the replay step opens one.
        replayChannelDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result observer is registered before any step can call callUpdateProfile.
        initializeViewModels()

        VerticalStepperItemView.bindSteppers(
                requireView().step_1,
                requireView().step_2,
                requireView().step_3,
                requireView().step_5,
                requireView().step_6
        )

        setupStepNickname(args.profileName, null)

        setupStepPin()

        setupStepRequestPin()

        setupStepReplay {
            replayChannelDialog = ReplayChannelsDialog().apply {
                show(childFragmentManager)
            }
        }

        setupStepFinish {
            callUpdateProfile()
        }
    }

    private fun initializeViewModels() {
        firstInstallViewModel.apply {
            observe(result) { navigateToMainScreen() }
        }
    }

    override fun onActivateReplaySelected() {
        // Turning the switch on makes callUpdateProfile send replay = true.
        requireView().step_5_switch.isChecked = true
    }

    override fun onReplayDialogContinueSelected() {
        requireView().step_5.nextStep()
    }

    private fun callUpdateProfile() {
        requireView().first_install_progressbar.show()
        // Values are read from the views at the moment of the call; the current PIN comes from the
        // navigation arguments and newPin from the PIN field.
        firstInstallViewModel.updateProfile (
                pin = args.profilePin,
                nickname = requireView().step_1_name.text.toString(),
                newPin = requireView().step_2_pin.text.toString(),
                profileProtected = requireView().step_3_switch.isChecked,
                replay = requireView().step_5_switch.isChecked
        )
    }

    private fun navigateToMainScreen() {
        NavHostFragment.findNavController(this).navigate(mainFragmentID)
    }

    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        // Returning true after popping the back stack reports the back press as handled here.
        findNavController().popBackStack()
        return true
    }

    override fun handleFailure(failure: Failure) {
        super.handleFailure(failure)
        // On failure the progress bar shown by callUpdateProfile is hidden; on success the screen
        // is left by navigation instead.
        requireView().first_install_progressbar.hide()
    }
}
