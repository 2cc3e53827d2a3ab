/*
 * A fragment that walks the user through a vertical stepper to create a profile, with a nickname
 * step, a PIN step, a protection switch step and a finish step. Dependencies are injected in
 * onCreate, before onViewCreated uses the name validator. Both finish buttons read the fields and
 * send them, together with the "pin" navigation argument, to the view model. The view model's
 * nextStep event then either pops back or reopens this same destination with the same argument.
 * Failures hide the progress bar, show an error dialog and are reported to analytics.
 */
package ch.brironex.tv.features.profile.create

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import ch.brironex.tv.common.ui.ErrorDialogFragment
import ch.brironex.tv.common.ui.WindowAttributesController
import ch.brironex.tv.common.ui.WindowAttributesControllerDelegate
import ch.brironex.tv.data.utils.NonFatalException
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.extension.exhaustive
import ch.brironex.tv.extension.failureEvent
import ch.brironex.tv.extension.hide
import ch.brironex.tv.extension.navigateSafely
import ch.brironex.tv.extension.observeEvent
import ch.brironex.tv.extension.show
import ch.brironex.tv.features.firstinstall.setupStepFinish
import ch.brironex.tv.features.firstinstall.setupStepNickname
import ch.brironex.tv.features.firstinstall.setupStepPin
import ch.brironex.tv.features.firstinstall.setupStepRequestPin
import ch.brironex.tv.features.user.validator.ProfileNameValidator
import ch.brironex.tv.features.user.viewmodel.CreateProfileViewModel
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_create_profile.*

import moe.feng.common.stepperview.VerticalStepperItemView

class CreateProfileFragment : BaseFragment(), WindowAttributesController by WindowAttributesControllerDelegate() {

    @Inject
    lateinit var profileNameValidator: ProfileNameValidator

    private val createProfileViewModel: CreateProfileViewModel by viewModels()
    private val args: CreateProfileFragmentArgs by navArgs()

    override fun layoutId(): Int = R.layout.fragment_create_profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run here because onViewCreated hands profileNameValidator to the
        // nickname step, and a lateinit read before injection throws.
        appComponent.inject(this)

        // With resize mode the layout shrinks when the soft keyboard opens, so the fields being
        // typed into stay reachable.
        initWindowAttributesController(this, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before any step can trigger createProfile, so no nextStep or
        // failure event is missed.
        initializeViewModels()

        VerticalStepperItemView.bindSteppers(
            step_1, step_2,
            step_3, step_6
        )

        // The nickname is checked through the injected validator, which runs asynchronously.
        setupStepNickname(asyncValidator = profileNameValidator)
        setupStepPin()
        setupStepRequestPin()
        // Passing false tells the view model that no further profile should follow this one.
        setupStepFinish {
            callCreateProfile(false)
        }

        step_finish_create_another_profile_button.setOnClickListener {
            callCreateProfile(true)
        }
    }

    private fun initializeViewModels() {
        // GoBackToPreviousScreen leaves the flow, while AddAnotherProfile navigates to this
        // destination again and carries over the same args.pin.
        observeEvent(createProfileViewModel.nextStep) {
            val navController = findNavController()
            when (it) {
                is CreateProfileViewModel.NextStep.GoBackToPreviousScreen -> navController.popBackStack()
                CreateProfileViewModel.NextStep.AddAnotherProfile -> navController.navigateSafely(
                    CreateProfileFragmentDirections
                        .actionCreateProfileFragmentSelf(args.pin)
                )
            }.exhaustive
        }

        failureEvent(createProfileViewModel.failureEvent, ::handleFailure)
    }

    private fun callCreateProfile(addAnotherProfile: Boolean) {
        // In this file the progress bar is hidden again only in handleFailure.
        create_profile_progressbar.show()

        // pin is the incoming navigation argument, while pinCode is what the user typed in step 2.
        // This screen never creates a child profile.
        createProfileViewModel.createProfile(
            pin = args.pin,
            addAnotherProfile = addAnotherProfile,
            nickname = step_1_name.text.toString(),
            pinCode = step_2_pin.text.toString(),
            isChildProfile = false,
            profileProtected = step_3_switch.isChecked
        )
    }

    /**
     * The back stack is popped directly, and returning true marks the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        findNavController().popBackStack()
        return true
    }

    override fun handleFailure(failure: Failure) {
        create_profile_progressbar.hide()

        // Only the exact message "ErrorTooManyProfiles" is swapped for a localized text. Any other
        // message is shown as received.
        val msg = if (failure.errorMsg == "ErrorTooManyProfiles") {
            getString(R.string.profile_limit_reached)
        } else {
            failure.errorMsg
        }
        ErrorDialogFragment.create(msg).show(parentFragmentManager, "error")
        // Both the error code and the message go into the non-fatal report, even when the dialog
        // shows the localized text.
        analytics.reportException(NonFatalException("Error creating profile: ${failure.errorCode} ${failure.errorMsg}"))
    }
}
