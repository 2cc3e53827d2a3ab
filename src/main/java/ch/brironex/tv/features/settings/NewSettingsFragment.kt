/*
 * Shows the settings screen as Compose content inside a fragment, sends the screen's actions to
 * SettingsViewModel and reacts to the one-off events that the view model emits. An action that
 * needs a PIN is parked in pendingAction while a PinGateDialog asks for the PIN. The dialog's
 * verifier passes the entered PIN to the view model and keeps the dialog's callback. The later
 * PinVerified event answers that callback and, on success, runs the parked action. Switching to a
 * profile follows the same path with the gate in LOGIN mode, and the view model holds the chosen
 * profile until the gate closes.
 */
package ch.brironex.tv.features.settings

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.compose.rememberNavController
import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.extension.failureEvent
import ch.brironex.tv.extension.navigateSafely
import ch.brironex.tv.features.pinchange.PinChangeDialog
import ch.brironex.tv.features.pinchange.PinChangeHost
import ch.brironex.tv.features.pingate.PinGateDialog
import ch.brironex.tv.features.pingate.PinGateDialogHost
import ch.brironex.tv.features.player.revamped.NoEmbeddedPlayerAllowed
import ch.brironex.tv.features.player.revamped.PlayerAwareness
import ch.brironex.tv.features.settings.screen.EditNicknameModal
import ch.brironex.tv.features.settings.screen.InformativeModal
import ch.brironex.tv.features.settings.screen.PinProtectedActions
import ch.brironex.tv.features.settings.screen.ProfileManagementAction
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment
import ch.brironex.tv.ui.pin.PinGateView
import ch.brironex.tv.ui.pin.PinVerificationResult
import ch.brironex.tv.ui.theme.RememberWindowInfo
import ch.brironex.tv.utils.versionName
import ch.brironex.tv.utils.openInBrowser
import kotlinx.coroutines.flow.collectLatest

class NewSettingsFragment : BaseFragment(), PinGateDialogHost,
    PlayerAwareness by NoEmbeddedPlayerAllowed,
    PinChangeHost {

    private val settingsViewModel: SettingsViewModel by viewModels()
    private lateinit var composeNavController: NavHostController
    private var pinGateDialog: PinGateDialog? = null
    /**
     * The action waiting for a PIN check; onPinValidated clears it after running it, and closing
     * the gate clears it too.
     */
    private var pendingAction: PinProtectedActions? = null
    /**
     * Replaced by pinVerifier on each PIN submission and called when a PinVerified event arrives;
     * the default is a no-op for events that come before any submission.
     */
    private var pinVerificationResultCallback: (PinVerificationResult) -> Unit = {}

    override val useAccentColorForStatusBar: Boolean
        get() = true

    /**
     * Passing null dismisses the dialog last shown, while a non-null value replaces the reference
     * and shows it in the child fragment manager.
     */
    private fun setPinGateDialog(value: PinGateDialog?) {
        if (value == null) {
            pinGateDialog?.dismissAllowingStateLoss()
        } else {
            pinGateDialog = value
            pinGateDialog?.show(childFragmentManager)
        }
    }

    /**
     * composeNavController is lateinit and is only set during composition, so a back press before
     * composableContentCreation runs would throw.
     */
    override fun onBackPressed() = composeNavController.popBackStack()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app's version name is read from the context once, when the fragment is created.
        settingsViewModel.useVersionName(requireContext().versionName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        failureEvent(settingsViewModel.failureEvent, ::handleFailure)
    }

    @Composable
    override fun composableContentCreation() {
        val state by settingsViewModel.state
        val windowInfo = RememberWindowInfo()
        // The remembered controller is copied to the field on each recomposition, so onBackPressed
        // pops the same instance that SettingsScreen navigates with.
        val navController = rememberNavController().also {
            composeNavController = it
        }

        // Each pair is split into value and setter so the setters can be handed to the modals and
        // to onPinValidated.
        val (isEditNicknameModalVisible, setEditNicknameModalVisibility) = remember { mutableStateOf(false) }
        val (isInformativeModalVisible, setInformativeModalVisibility) = remember { mutableStateOf(false) }

        // The key never changes, so collection starts once when the content enters composition and
        // stops when it leaves it.
        LaunchedEffect(true) {
            settingsViewModel.getEvent().collectLatest {
                when (it) {
                    SettingsScreenEvents.ProfileSelected -> {
                        // On phones, selecting a profile pops one screen; on tablets the back
                        // stack is left as it is.
                        if (!windowInfo.isTablet) {
                            navController.popBackStack()
                        }
                    }

                    is SettingsScreenEvents.PinVerified -> {
                        // The dialog gets its answer first. The parked action then runs only on
                        // SUCCESSFUL; on any other result it stays parked until the gate is
                        // dismissed.
                        pinVerificationResultCallback.invoke(it.result)
                        pendingAction?.let { action ->
                            if (it.result == PinVerificationResult.SUCCESSFUL) {
                                onPinValidated(setEditNicknameModalVisibility, this@NewSettingsFragment, action)
                            }
                        }
                    }

                    SettingsScreenEvents.Logout -> {
                        // Uses the activity's nav host, not the Compose controller, so navigation
                        // leaves the settings screen entirely.
                        Navigation.findNavController(requireActivity(), R.id.navHostFragment)
                            .navigate(R.id.loginFragment)
                    }

                    is SettingsScreenEvents.InformativeModalVisibilityChanged -> {
                        setInformativeModalVisibility(it.isVisible)
                    }

                    SettingsScreenEvents.ProfileDeleted -> {
                        navigateToProfileSelector()
                    }
                }
            }
        }

        SettingsScreen(
            isExpandedUi = windowInfo.isTablet,
            state = state,
            navController = navController,
            onAction = ::onActionHandler,
            onProfileManagementActions = { action ->
                when (action) {
                    is ProfileManagementAction.UpdateProfileNickname -> {
                        updateProfileNickname(action.nickname)
                    }

                    ProfileManagementAction.OnLogoff -> logout()
                    ProfileManagementAction.OnBackPressed -> navController.popBackStack()
                    ProfileManagementAction.OnOpenCustomerCenterClicked -> openCustomerCenter()
                }
            },
            onPinRequiredActions = { action ->
                // Restricted actions, or any action while no PIN was provided yet, go through the PIN gate first
                if (settingsViewModel.pinWasNotProvided() || action.isRestricted) {
                    // The action is stored before the gate opens so that the PinVerified handler
                    // can find it once the PIN is checked.
                    pendingAction = action
                    setPinGateDialog(
                        PinGateDialog.newInstance(
                            mode = PinGateView.ValidatorMode.PIN_VALIDATION
                        )
                    )
                } else {
                    onPinValidated(setEditNicknameModalVisibility, this@NewSettingsFragment, action)
                }
            }
        )

        // The edit field starts with the selected profile's nickname, or with an empty string when
        // no profile is selected.
        EditNicknameModal(
            isEditNicknameModalVisible,
            setEditNicknameModalVisibility,
            state.selectedProfile?.nickName ?: "",
            updateProfileNickname = settingsViewModel::updateNicknameRequested,

            )

        // The modal is only composed while the state carries one, and its visibility is driven
        // separately by InformativeModalVisibilityChanged events.
        state.informativeModal?.let { modal ->
            InformativeModal(
                isVisible = isInformativeModalVisible,
                setShowDialog = setInformativeModalVisibility,
                informativeModal = modal,
                onDismissClick = settingsViewModel::dismissedInformativeModal
            )
        }
    }

    /**
     * Reached both after a successful PIN check and directly when no gate is needed. It dispatches
     * the action, then clears pendingAction so that a later PinVerified event cannot run the
     * action again.
     */
    private fun onPinValidated(
        showEditNicknameScreen: (Boolean) -> Unit,
        fragment: NewSettingsFragment,
        action: PinProtectedActions
    ) {
        when (action) {
            PinProtectedActions.ShowEditNicknameScreen ->
                showEditNicknameScreen(true)

            // The create-profile graph receives the selected profile's PIN as a navigation
            // argument.
            PinProtectedActions.CreateProfileRequested ->
                fragment.navigateSafely(
                    NewSettingsFragmentDirections.actionSettingsToCreateProfileNavGraph(
                        pin = fragment.settingsViewModel.getSelectedProfilePin()
                    )
                )

            PinProtectedActions.OpenChangePinScreen -> {
                // The change-PIN dialog is seeded with the current PIN, and its result comes back
                // through onPinChangeDialogDismiss.
                val dialog = PinChangeDialog.create(
                    pin = fragment.settingsViewModel.getSelectedProfilePin()
                )
                dialog.show(fragment.childFragmentManager)
            }

            is PinProtectedActions.OnPinProtectionChanged -> {
                fragment.settingsViewModel.pinProtectionChanged(action.isProtected)
            }

            PinProtectedActions.OnDeleteProfileRequested -> {
                fragment.deleteProfilePressed()
            }
        }
        fragment.pendingAction = null
    }

    internal fun navigateToProfileSelector() {
        // The profile selector is opened with ALLOWING_NAVIGATION_KEY set to false.
        Navigation.findNavController(requireActivity(), R.id.navHostFragment).navigate(
            R.id.profileSelectorFragment,
            Bundle().apply { putBoolean("ALLOWING_NAVIGATION_KEY", false) }
        )
    }

    internal fun onActionHandler(action: SettingsActionHandler) {
        when (action) {
            is SettingsActionHandler.OpenLinkInBrowser -> openInBrowser(action.urlResource)
            SettingsActionHandler.LogOut -> logout()
            SettingsActionHandler.OnCreateProfileReportError -> {
                settingsViewModel.onCreateProfileReportError()
            }

            SettingsActionHandler.OpenProfileSelector -> {
                settingsViewModel.onProfileSelectorOpened()
            }

            is SettingsActionHandler.SelectedProfile -> {
                val selectedProfile = action.profile
                // For a protected profile, the view model first stores it as the pending profile,
                // which the profile property reads, and then the LOGIN gate opens. An unprotected
                // profile is selected by id alone.
                if (selectedProfile.isLoginPinProtectionEnabled) {
                    settingsViewModel.onPrepareSelectProfile(selectedProfile)
                    setPinGateDialog(
                        PinGateDialog.newInstance(
                            mode = PinGateView.ValidatorMode.LOGIN
                        )
                    )
                } else {
                    settingsViewModel.onProfileSelected(selectedProfile.id)
                }
            }
        }
    }

    internal fun logout() {
        settingsViewModel.logoutPressed()
    }

    private fun deleteProfilePressed() {
        settingsViewModel.deleteProfilePressed()
    }

    internal fun updateProfileNickname(nickname: String) {
        settingsViewModel.updateNicknameRequested(nickname)
    }

    internal fun openCustomerCenter() {
        openInBrowser(R.string.config_informational_customerService_url)
    }

    private fun openInBrowser(urlResource: Int) {
        requireContext().openInBrowser(urlResource)
    }

    /**
     * requireNotNull throws if no profile is pending, so this is only valid between
     * onPrepareSelectProfile and resetPrepareProfile.
     */
    override val profile: Profile
        get() = requireNotNull(settingsViewModel.pendingProfile)

    /**
     * A new verifier is built on each read. Both methods hand the PIN to the view model and keep
     * the callback, and the result arrives later as a PinVerified event.
     */
    override val pinVerifier: PinGateView.PinVerifier
        get() = object : PinGateView.PinVerifier {
            override fun getProfileToken(
                enteredPIN: String?,
                resultCallback: (token: PinVerificationResult) -> Unit
            ) {
                // LOGIN mode: the pending profile's id is submitted together with the entered PIN.
                settingsViewModel.onProfileSelected(profile.id, enteredPIN)
                pinVerificationResultCallback = resultCallback
            }

            override fun validateProfilePin(
                enteredPIN: String,
                resultCallback: (token: PinVerificationResult) -> Unit
            ) {
                // PIN_VALIDATION mode: the PIN is checked against the selected profile for a
                // parked action.
                settingsViewModel.onValidatePin(enteredPIN)
                pinVerificationResultCallback = resultCallback
            }
        }

    /**
     * Left empty; the follow-up work after a successful check is done in the PinVerified event
     * handler.
     */
    override fun onPinGateSuccessfullyVerified() {
    }

    override fun onPinGateDismissed(authenticationSuccessful: Boolean) {
        // After the interface's default handling, both the parked action and the pending profile
        // are dropped whether or not authentication succeeded.
        super<PinGateDialogHost>.onPinGateDismissed(authenticationSuccessful)
        pendingAction = null
        settingsViewModel.resetPrepareProfile()
    }

    override fun onPinChangeDialogDismiss(newPin: String?) {
        // newPin is nullable and is passed to the view model as it is.
        settingsViewModel.pinChanged(newPin)
    }
}
