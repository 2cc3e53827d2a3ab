/*
 * Builds the navigation requests that leave the login screen. Each public factory in the companion
 * object wraps its arguments in a private data class that implements NavDirections. That class
 * pairs a fixed action id from R with a Bundle built from its fields. Callers only ever see the
 * NavDirections interface.
 */
package ch.brironex.tv.features.user

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.brironex.tv.presentation.R

/**
 * The private constructor leaves the companion factories as the only way in.
 */
class LoginFragmentDirections private constructor() {
  private data class OpenFirstInstall(
    public val profilePin: String,
    public val profileName: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.openFirstInstall

    public override val arguments: Bundle
      get() {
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
    public fun openFirstInstall(profilePin: String,
        profileName: String = ""): NavDirections = OpenFirstInstall(profilePin, profileName)

    public fun visitSplashForOnboarding(enteredFromLoginForm: Boolean = false): NavDirections =
        VisitSplashForOnboarding(enteredFromLoginForm)

    /**
     * The flag is written under the same key that ProfileSelectorFragmentArgs.fromBundle reads. So
     * false here and a missing key both arrive as false.
     */
    public fun actionLoginFragmentToProfileSelectorFragment(autoSelectMainProfile: Boolean = false):
        NavDirections = ActionLoginFragmentToProfileSelectorFragment(autoSelectMainProfile)
  }

  private data class ActionLoginFragmentToProfileSelectorFragment(
    public val autoSelectMainProfile: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_profileSelectorFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("autoSelectMainProfile", this.autoSelectMainProfile)
        return result
      }
  }
}
