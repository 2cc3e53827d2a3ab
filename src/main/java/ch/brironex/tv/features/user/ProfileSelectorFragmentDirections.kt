/*
 * Builds the navigation requests that leave the profile selector, one to a first-install screen
 * and one to the onboarding splash. Each is a private NavDirections data class holding a fixed
 * action id and a Bundle built on read. The argument keys and defaults match
 * LoginFragmentDirections, but the first-install route here uses the
 * actionOpenFirstInstallFragment id.
 */
package ch.brironex.tv.features.user

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.brironex.tv.presentation.R

class ProfileSelectorFragmentDirections private constructor() {
  private data class ActionOpenFirstInstallFragment(
    public val profilePin: String,
    public val profileName: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.actionOpenFirstInstallFragment

    public override val arguments: Bundle
      get() {
        // profilePin has no default, so callers must supply it. profileName falls back to "", so
        // both keys are always present.
        val result = Bundle()
        result.putString("profileName", this.profileName)
        result.putString("profilePin", this.profilePin)
        return result
      }
  }

  private data class VisitSplashForOnboarding(
    public val enteredFromLoginForm: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.visitSplashForOnboarding

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("enteredFromLoginForm", this.enteredFromLoginForm)
        return result
      }
  }

  companion object {
    public fun actionOpenFirstInstallFragment(profilePin: String,
        profileName: String = ""): NavDirections = ActionOpenFirstInstallFragment(profilePin,
        profileName)

    public fun visitSplashForOnboarding(enteredFromLoginForm: Boolean = false): NavDirections =
        VisitSplashForOnboarding(enteredFromLoginForm)
  }
}
