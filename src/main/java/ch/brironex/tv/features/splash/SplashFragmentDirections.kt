/*
 * Describes the navigation actions that leave the splash screen. Two private data classes
 * implement NavDirections, each pairing a fixed action id with a Bundle built from its properties.
 * The companion object's factory functions construct them and return them typed only as
 * NavDirections. A caller picks an action, fills in the arguments it needs and passes the result
 * to the navigation component.
 */
package ch.brironex.tv.features.splash

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.brironex.tv.presentation.R
import java.io.Serializable

class SplashFragmentDirections private constructor() {
  private data class ShowOnboardingHtml(
    public val onboardingId: String = "",
    public val isOnboardingLocal: Boolean = false,
    public val onboardingUrl: String = "",
    public val nextDestination: Int = R.id.splashFragment
  ) : NavDirections {
    public override val actionId: Int = R.id.showOnboardingHtml

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read of arguments, so changes made to one returned Bundle
        // do not reach the directions object or later reads.
        val result = Bundle()
        result.putString("onboardingId", this.onboardingId)
        result.putBoolean("isOnboardingLocal", this.isOnboardingLocal)
        result.putString("onboardingUrl", this.onboardingUrl)
        result.putInt("nextDestination", this.nextDestination)
        return result
      }
  }

  private data class ShowMinVersionUnmet(
    public val header: String = "",
    public val body: String = "",
    public val hasCallToAction: Boolean = false,
    public val callToActionCaption: String = "OK",
    public val callToActionIntent: Intent? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.showMinVersionUnmet

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("header", this.header)
        result.putString("body", this.body)
        result.putBoolean("hasCallToAction", this.hasCallToAction)
        result.putString("callToActionCaption", this.callToActionCaption)
        // Intent implements Parcelable, so this first branch is the one taken, and a null intent
        // is still written under the key as a null value.
        if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
          result.putParcelable("callToActionIntent", this.callToActionIntent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
          result.putSerializable("callToActionIntent", this.callToActionIntent as Serializable?)
        }
        return result
      }
  }

  public companion object {
    /**
     * Every parameter has a default, so a call with no arguments yields an action whose next
     * destination is the splash fragment itself.
     */
    public fun showOnboardingHtml(
      onboardingId: String = "",
      isOnboardingLocal: Boolean = false,
      onboardingUrl: String = "",
      nextDestination: Int = R.id.splashFragment
    ): NavDirections =
        ShowOnboardingHtml(onboardingId, isOnboardingLocal, onboardingUrl, nextDestination)

    public fun showMinVersionUnmet(
      header: String = "",
      body: String = "",
      hasCallToAction: Boolean = false,
      callToActionCaption: String = "OK",
      callToActionIntent: Intent? = null
    ): NavDirections = ShowMinVersionUnmet(header, body, hasCallToAction, callToActionCaption,
        callToActionIntent)
  }
}
