/*
 * Models the outcome of a startup check: logged out, logged in, app version below the minimum, or
 * an onboarding case carrying one onboarding item.
 */
package ch.brironex.tv.domain.interactor.login.model

import ch.brironex.tv.data.onboarding.model.OnboardingItem

sealed class StartupCheckResult {
    object UserIsLoggedOut : StartupCheckResult()
    object UserIsLoggedIn : StartupCheckResult()
    object MinimumAppVersionNotMet : StartupCheckResult()
    data class Onboarding(val onboardingItem: OnboardingItem) : StartupCheckResult()
}
