/*
 * Runs the sign-in screen. The root view starts hidden and is revealed only after the onboarding
 * view model reports whether a welcome dialog must come first; either path ends in the login form
 * with focus in the email field. Typed credentials are checked locally before LoginViewModel
 * authenticates. A successful result navigates to profile selection, and failure events are turned
 * into text in the error label. A debug button, shown only when the delegated account selector
 * allows it, authenticates with the credentials picked there.
 */
package ch.brironex.tv.features.user

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.login.model.LoginResult
import ch.brironex.tv.domain.microservice.Hint
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.extension.failureEvent
import ch.brironex.tv.extension.hide
import ch.brironex.tv.extension.hideKeyboard
import ch.brironex.tv.extension.navigateSafely
import ch.brironex.tv.extension.observe
import ch.brironex.tv.extension.observeEvent
import ch.brironex.tv.extension.show
import ch.brironex.tv.features.debug.accountSelector.AccountSelectorDelegate
import ch.brironex.tv.features.debug.accountSelector.AccountSelectorDelegateImpl
import ch.brironex.tv.features.user.viewmodel.LoginViewModel
import ch.brironex.tv.features.user.viewmodel.OnboardingViewModel
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment
import ch.brironex.tv.ui.showForceKeyboard
import ch.brironex.tv.utils.Validation
import ch.brironex.tv.utils.openInBrowser
import ch.brironex.tv.utils.validateLogin
import com.bugsnag.android.Bugsnag
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject

class LoginFragment :
    BaseFragment(),
    WelcomeDialog.WelcomeDialogCallback,
    AccountSelectorDelegate by AccountSelectorDelegateImpl() {
    @Inject
    lateinit var permRepository: PermRepository

    private val loginViewModel: LoginViewModel by viewModels()

    private val onboardingViewModel: OnboardingViewModel by viewModels()

    override fun layoutId() = R.layout.fragment_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated, because initializeView reads the
        // lateinit permRepository and would throw if it were still unset.
        appComponent.inject(this)
    }

    private fun showLoginForm() {
        view?.let { requireView().show() }
        requireView().findViewById<TextInputEditText>(R.id.input_login_email).showForceKeyboard()
        requireView().findViewById<TextInputEditText>(R.id.input_login_email)
            .setSelection(requireView().findViewById<TextInputEditText>(R.id.input_login_email).length())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The form stays invisible until the welcome decision arrives; showLoginForm is the only
        // method here that makes it visible again.
        view.hide()

        observe(loginViewModel.loginResult, ::renderAuthenticationResult)
        observe(loginViewModel.isLoading) { isLoading ->
            if (isLoading) {
                showProgressBar()
            } else {
                hideProgressBar()
            }
        }
        failureEvent(loginViewModel.failureEvent, ::handleAuthFailure)

        // The observer is registered before checkWelcomeScreenWasShown runs, so the event it
        // triggers is received.
        observeEvent(onboardingViewModel.shouldShowWelcomeScreen) { shouldShow ->
            if (shouldShow) {
                showWelcomeScreen()
            } else {
                showLoginForm()
            }
        }
        onboardingViewModel.checkWelcomeScreenWasShown()

        initializeView()
        initTestAccountLogins()
    }

    private fun initTestAccountLogins() {
        requireView().findViewById<FloatingActionButton>(R.id.login_with_debug).visibility =
            if (isAccountSelectorVisible) View.VISIBLE else View.GONE
        requireView().findViewById<FloatingActionButton>(R.id.login_with_debug).setOnClickListener {
            // Credentials chosen in the selector go straight to authenticate without passing
            // through validateLogin.
            onAccountSelectorVisibilityChanged(requireContext()) { cmsUsername, cmsPassword ->
                loginViewModel.authenticate(
                    cmsUsername,
                    cmsPassword,
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard that showForceKeyboard may have opened, so it does not stay on
        // screen after the fragment pauses.
        activity?.currentFocus?.hideKeyboard()
    }

    override fun onWelcomeClosed() {
        showLoginForm()
    }

    private fun initializeView() {
        // Prefills the email field with the username held by permRepository.
        requireView().findViewById<TextInputEditText>(R.id.input_login_email).setText(permRepository.username)

        requireView().findViewById<MaterialButton>(R.id.button_login).setOnClickListener {
            startAuthentication()
        }

        requireView().findViewById<Button>(R.id.label_login_forgot_password).setOnClickListener {
            requireContext().openInBrowser(R.string.reset_password_url)
        }
    }

    private fun startAuthentication() {
        val email = requireView().findViewById<TextInputEditText>(R.id.input_login_email).text.toString()
        val password = requireView().findViewById<TextInputEditText>(R.id.input_login_password).text.toString()

        // Empty input sends no request and shows no message; Invalid shows the validator's error
        // text without contacting the view model.
        when (val validation = validateLogin(email, password)) {
            is Validation.Valid -> loginViewModel.authenticate(email, password)
            is Validation.Invalid -> renderFailure(validation.error)
            Validation.Empty -> Unit
        }
    }

    private fun renderAuthenticationResult(loginResult: LoginResult) {
        // Navigation leaves this screen, so the overlay is hidden first even if isLoading has not
        // turned false yet.
        hideProgressBar()
        // Only a SingleProfile result passes true; any other LoginResult subtype passes false to
        // the profile selector.
        val isSingleProfile = loginResult is LoginResult.SingleProfile

        navigateSafely(LoginFragmentDirections.actionLoginFragmentToProfileSelectorFragment(isSingleProfile))
    }

    private fun showWelcomeScreen() {
        WelcomeDialog().show(childFragmentManager, WelcomeDialog.TAG)
        // The flag is saved as soon as the dialog opens, not when it closes, so it is already set
        // even if the user never dismisses the dialog.
        onboardingViewModel.setWelcomeScreenWasShown()
    }

    internal fun handleAuthFailure(failure: Failure) {
        hideProgressBar()

        // Failure types not listed below leave the error label unchanged, but the progress bar is
        // still hidden.
        when (failure) {
            is Failure.NetworkConnectionError -> renderFailure(R.string.failure_network_connection)

            is Failure.AuthenticationError -> renderFailure(R.string.generic_error_message)

            is Failure.ServerError -> {
                // The exception is reported to Bugsnag only when one is attached; the user sees
                // the generic message either way.
                failure.exception?.let { Bugsnag.notify(it) }
                renderFailure(R.string.generic_error_message)
            }

            is Failure.EmptyCredentials -> renderFailure(R.string.failure_authentication_missing_username_password)

            is Failure.MicroserviceFailure -> {
                // Only the ForceAppUpdate hint is passed to the base fragment's handler; any other
                // hint shows the server's detail text directly.
                if (failure.requestFailure.hint == Hint.ForceAppUpdate) {
                    super.handleFailure(failure)
                } else {
                    renderFailure(failure.requestFailure.detail)
                }
            }

            else -> Unit
        }
    }

    private fun renderFailure(res: Int) {
        renderFailure(getString(res))
    }

    private fun renderFailure(msg: String) {
        // Each call replaces the label's previous text rather than appending to it.
        requireView().findViewById<TextView>(R.id.login_error).text = msg
    }

    private fun showProgressBar() {
        requireView().findViewById<FrameLayout>(R.id.pb_login).show()
    }

    private fun hideProgressBar() {
        requireView().findViewById<FrameLayout>(R.id.pb_login).hide()
    }
}
