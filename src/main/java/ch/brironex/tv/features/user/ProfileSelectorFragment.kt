package ch.brironex.tv.features.user

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.extension.collectWhenResumed
import ch.brironex.tv.extension.failureEvent
import ch.brironex.tv.extension.navigateSafely
import ch.brironex.tv.features.pingate.PinGateDialog
import ch.brironex.tv.features.pingate.PinGateDialogHost
import ch.brironex.tv.features.settings.adaptiveModifier
import ch.brironex.tv.features.settings.screen.ProfileSelectorScreen
import ch.brironex.tv.features.splash.mainFragmentID
import ch.brironex.tv.features.user.ProfileSelectorViewModel.ProfileSelectorAction
import ch.brironex.tv.features.user.ProfileSelectorViewModel.ProfileSelectorEvent
import ch.brironex.tv.features.user.viewmodel.LogoutViewModel
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment
import ch.brironex.tv.ui.component.LogoutConfirmationModal
import ch.brironex.tv.ui.component.NavigationTopBar
import ch.brironex.tv.ui.component.ProgressIndicator
import ch.brironex.tv.ui.pin.PinGateView.PinVerifier
import ch.brironex.tv.ui.pin.PinGateView.ValidatorMode
import ch.brironex.tv.ui.pin.PinVerificationResult
import ch.brironex.tv.ui.theme.RememberWindowInfo
import ch.brironex.tv.ui.theme.BlackAlpha50
import ch.brironex.tv.ui.theme.MainBackgroundGradient
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import kotlin.properties.Delegates

/**
 * ProfileSelectorFragment is responsible for displaying a list of available profiles to the user.
 * The user can choose a profile from the list.
 */
class ProfileSelectorFragment : BaseFragment(), PinGateDialogHost, PinVerifier {
	/**
	 * Assigning a new dialog dismisses the previous one first, so at most one PIN gate is shown.
	 * Assigning null only dismisses.
	 */
	private var pinGateDialog: PinGateDialog? by Delegates.observable(null) { _, oldValue, newValue ->
		oldValue?.dismissAllowingStateLoss()
		newValue?.show(childFragmentManager)
	}

	/**
	 * Property that returns true if the navigation is allowed, false otherwise.
	 * This is determined by the value of the ALLOWING_NAVIGATION_KEY argument.
	 */
	val isNavigationAllowed: Boolean
		get() = arguments?.getBoolean(ALLOWING_NAVIGATION_KEY, true) ?: true

	private val pickMainProfileAutomatically: Boolean
		get() = arguments?.getBoolean(PICK_AUTOMATICALLY_MAIN_PROFILE, false) ?: false

	/**
	 * The accent status bar is used only when the selectable list is shown.
	 */
	override val useAccentColorForStatusBar: Boolean
		get() = !pickMainProfileAutomatically

	/**
	 * ViewModel for the ProfileSelectorFragment that fetches and provides
	 * the list of available profiles and handles the profile selection logic.
	 */
	private val profileSelectorViewModel: ProfileSelectorViewModel by viewModels()
	private val logoutViewModel: LogoutViewModel by activityViewModels()
	private var pinVerificationResultCallback: (PinVerificationResult) -> Unit = {}

	/**
	 * Handles the back pressed action.
	 * If the navigation is allowed, the back press is forwarded to the view model.
	 *
	 * @return Boolean indicating whether the back pressed action was handled.
	 * Always returns true to indicate that the action has been handled.
	 */
	override fun onBackPressed(): Boolean {
		if (isNavigationAllowed) {
			profileSelectorViewModel.onAction(ProfileSelectorViewModel.ProfileSelectorAction.BackPressed)
		}
		// The back press is always consumed. When navigation is not allowed it is swallowed, so
		// the user cannot leave without choosing.
		return true
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		appComponent.inject(this)
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)

		failureEvent(profileSelectorViewModel.failureEvent, ::handleFailure)
	}

	/**
	 * Composable function for creating the content of the ProfileSelectorFragment.
	 * This function sets up the UI and handles user interactions.
	 */
	@Composable
	override fun composableContentCreation() {
		val state = profileSelectorViewModel.state
		val showProgress =
			remember {
				// In automatic mode only the progress overlay is shown from the first frame, so
				// the list never flashes before the main profile is selected.
				mutableStateOf(pickMainProfileAutomatically)
			}
		val windowInfo = RememberWindowInfo()
		val (isLogoutConfirmationVisible, setLogoutConfirmation) = remember { mutableStateOf(false) }
		LaunchedEffect(Unit) {
			this@ProfileSelectorFragment.collectWhenResumed(profileSelectorViewModel.event) { event ->
				when (event) {
					is ProfileSelectorEvent.RequiredEnterPin -> openPinGateDialog(ValidatorMode.LOGIN)
					is ProfileSelectorEvent.PinVerified -> pinVerificationResultCallback(event.verificationResult)
					ProfileSelectorEvent.ValidatePin -> openPinGateDialog(ValidatorMode.PIN_VALIDATION)
					is ProfileSelectorEvent.OpenFirstInstall -> {
						val profile = event.nickname
						val selectedDestination =
							ProfileSelectorFragmentDirections.actionOpenFirstInstallFragment(
								profilePin = event.pin,
								profileName = profile,
							)
						navigateSafely(selectedDestination)
					}

					ProfileSelectorEvent.OpenOnboarding ->
						navigateSafely(ProfileSelectorFragmentDirections.visitSplashForOnboarding(true))

					ProfileSelectorEvent.MoveToMainScreen -> findNavController().navigate(mainFragmentID)
					// Back does not pop the screen. It asks for logout confirmation instead.
					ProfileSelectorEvent.BackPressed -> setLogoutConfirmation(true)
					is ProfileSelectorEvent.OnProfilesFetched -> {
						if (pickMainProfileAutomatically) {
							// The fetched list must contain a main profile, because first throws
							// NoSuchElementException when no element matches.
							profileSelectorViewModel.selectProfile(event.profiles.first { it.isMainProfile })
						}
					}
				}
			}
		}

		if (showProgress.value) {
			Box(
				modifier =
					Modifier
						.fillMaxSize()
						.background(BlackAlpha50)
						.clickable { },
				contentAlignment = Alignment.Center,
			) {
				ProgressIndicator()
			}
			// While the overlay is shown, the Scaffold and profile list are never composed. The
			// LaunchedEffect above is already registered, so events are still handled.
			return
		}

		// The top bar and screen back actions log out directly. A hardware back press instead goes
		// through the view model and shows the confirmation modal.
		val logoutLambda: () -> Unit = { logoutViewModel.logout() }
		Scaffold(
			modifier =
				Modifier
					.background(MainBackgroundGradient),
			topBar = {
				NavigationTopBar(
					modifier =
						Modifier.testTag(
							stringResource(R.string.profile_selector_content_description_title),
						),
					title = stringResource(R.string.feature_login_profiles_title),
					backgroundColor = MaterialTheme.colors.secondary,
					onBackNavigationClicked = if (isNavigationAllowed) logoutLambda else null,
				)
			},
			content = {
				ProfileSelectorScreen(
					modifier =
						Modifier
							.adaptiveModifier(windowInfo.isTablet),
					isLoading = state.value.isLoading,
					profiles = state.value.profiles,
					onProfileSelected = { profile ->
						profileSelectorViewModel.onAction(
							ProfileSelectorAction.ProfileSelected(profile),
						)
					},
					onLogoutConfirmation = if (isNavigationAllowed) logoutLambda else null,
				)
				if (isLogoutConfirmationVisible) {
					LogoutConfirmationModal(setLogoutConfirmation) { logoutViewModel.logout() }
				}
			},
		)
	}

	// MARK: PinGateDialogHost

	/**
	 * Opens the PinGateDialog in the given mode.
	 */
	internal fun openPinGateDialog(mode: ValidatorMode) {
		// The assignment goes through the observable delegate, which dismisses any open dialog and
		// shows this one.
		pinGateDialog = PinGateDialog.newInstance(mode)
	}

	/**
	 * The PIN gate must only open after a profile has been selected. Otherwise requireNotNull
	 * throws IllegalArgumentException.
	 */
	override val profile: Profile
		get() = requireNotNull(profileSelectorViewModel.selectedProfile)

	override val pinVerifier: PinVerifier
		get() = this@ProfileSelectorFragment

	override fun onPinGateSuccessfullyVerified() = Unit

	override fun onPinGateDismissed(authenticationSuccessful: Boolean) {
		super.onPinGateDismissed(authenticationSuccessful)
		if (authenticationSuccessful.not()) {
			// In automatic mode the user never saw a list to fall back to, so a failed or
			// cancelled PIN logs out. Otherwise the pending choice is cleared so another profile
			// can be picked.
			if (pickMainProfileAutomatically) {
				logoutViewModel.logout()
			} else {
				profileSelectorViewModel.resetPendingProfile()
			}
		}
	}

	//  MARK: PinVerifier
	override fun getProfileToken(
		enteredPIN: String?,
		resultCallback: (PinVerificationResult) -> Unit,
	) {
		profileSelectorViewModel.loginProfile(profile.id, enteredPIN)
		// Each request replaces the stored callback, and the PinVerified event invokes only the
		// latest one. Until the first request it is a no-op.
		this.pinVerificationResultCallback = resultCallback
	}

	override fun validateProfilePin(
		enteredPIN: String,
		resultCallback: (PinVerificationResult) -> Unit,
	) {
		profileSelectorViewModel.validatePin(enteredPIN)
		this.pinVerificationResultCallback = resultCallback
	}

	companion object {
		/**
		 * Key for the argument that specifies if the navigation is allowed or not.
		 * If this argument is set to true, the user can navigate away from the ProfileSelectorFragment.
		 * If this argument is set to false, the user is forced to make a selection in the ProfileSelectorFragment.
		 * The default value is true.
		 */
		const val ALLOWING_NAVIGATION_KEY = "ALLOWING_NAVIGATION_KEY"

		/**
		 * When this argument is set in the arguments of the ProfileSelectorFragment,
		 * the selection of the main profile will be automatically done.
		 */
		const val PICK_AUTOMATICALLY_MAIN_PROFILE = "autoSelectMainProfile"
	}
}

@Composable
@Preview(group = "profile_selector", name = "Profile Selector", device = Devices.TV_1080p)
private fun ProfileSelectorScreenPreview() {
    // Preview only. It wraps the screen in the app theme so it renders with the same styling as at
    // runtime.
    QuicklineAppTheme {
        ProfileSelectorScreen()
    }
}
