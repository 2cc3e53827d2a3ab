/*
 * Splash screen that decides where the app starts by running a startup check and routing on its
 * result. On each resume it waits for internet and then asks StartupCheckViewModel to check the
 * installed long version code. If that wait is cancelled, the activity is finished instead. The
 * view model's response stream feeds renderStartupCheckResult, and its failure events go to
 * handleFailure. The result sends the user to login, the main tabs, a minimum-version screen with
 * a Google Play call to action, or an onboarding page.
 */
package ch.brironex.tv.features.splash

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import ch.brironex.tv.domain.interactor.login.model.StartupCheckResult
import ch.brironex.tv.extension.collectWhenResumed
import ch.brironex.tv.extension.failureEvent
import ch.brironex.tv.extension.navigateSafely
import ch.brironex.tv.features.launch.v2.createGooglePlayIntentForThisApp
import ch.brironex.tv.features.user.viewmodel.StartupCheckViewModel
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment

class SplashFragment : BaseFragment() {
    override fun layoutId(): Int = R.layout.fragment_splash

    /**
     * Read from the navigation arguments on each access, and false when the argument was not
     * supplied (see SplashFragmentArgs.fromBundle).
     */
    private val enteredFromLoginForm: Boolean
        get() = navArgs<SplashFragmentArgs>().value.enteredFromLoginForm

    private val startupCheckViewModel: StartupCheckViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.onSplashScreenShown()
        collectWhenResumed(startupCheckViewModel.response, ::renderStartupCheckResult)
        failureEvent(startupCheckViewModel.failureEvent, ::handleFailure)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen, for example after onboarding
        // returns here, repeats the startup check.
        whenInternetAvailable(
            functionWhenReady = {
                startupCheckViewModel.runStartupCheck(
                    requireActivity().longVersionCode
                )
            },
            functionWhenCanceled = {
                requireActivity().finish()
            },
        )
    }

    @VisibleForTesting
    fun renderStartupCheckResult(event: StartupCheckResult) {
        when (event) {
            StartupCheckResult.UserIsLoggedOut -> {
                navigate(R.id.loginFragment)
            }
            StartupCheckResult.UserIsLoggedIn -> {
                navigate(mainFragmentID)
            }
            StartupCheckResult.MinimumAppVersionNotMet -> {
                NavHostFragment.findNavController(this).navigateSafely(
                    SplashFragmentDirections.showMinVersionUnmet(
                        header = getString(R.string.timebomb_header),
                        body = getString(R.string.timebomb_body),
                        hasCallToAction = true,
                        callToActionCaption = getString(R.string.timebomb_cta_caption),
                        callToActionIntent = requireContext().createGooglePlayIntentForThisApp(),
                    )
                )
            }
            is StartupCheckResult.Onboarding -> {
                // Onboarding entries can be local or remote, so isLocal and the url travel
                // together to the onboarding screen.
                val id = event.onboardingItem.id
                val url = event.onboardingItem.url
                // The last argument is the main tabs id when the user arrived from the login form,
                // and this splash fragment's id otherwise.
                navigateSafely(
                    SplashFragmentDirections.showOnboardingHtml(
                        id,
                        event.onboardingItem.isLocal,
                        url,
                        if (enteredFromLoginForm) mainFragmentID else R.id.splashFragment
                    )
                )
            }
        }
    }

    /**
     * Plain navigate guarded only by the finishing check, unlike the navigateSafely calls used for
     * the version and onboarding branches.
     */
    private fun navigate(id: Int) {
        // Skip navigation while the activity is finishing
        if (!requireActivity().isFinishing) {
            NavHostFragment.findNavController(this).navigate(id)
        }
    }
}

/**
 * Version code as a Long via PackageInfoCompat, which also covers the major version part on newer
 * platforms; flags 0 request no extra package details.
 */
val Activity.longVersionCode get() = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
/**
 * Main tabs destination, used both for logged-in users and as the onboarding target after login.
 */
val mainFragmentID @IdRes get() = R.id.mainTabsFragment
