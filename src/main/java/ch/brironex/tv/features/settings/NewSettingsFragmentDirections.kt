/*
 * Builds the navigation action from settings to the profile-creation graph and packs the given PIN
 * into a Bundle under the key "pin". Callers can only reach it through the companion factory,
 * because both the constructor and the data class are private.
 */
package ch.brironex.tv.features.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.brironex.tv.presentation.R

class NewSettingsFragmentDirections private constructor() {
  private data class ActionSettingsToCreateProfileNavGraph(
    public val pin: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_settings_to_create_profile_nav_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("pin", this.pin)
        return result
      }
  }

  public companion object {
    public fun actionSettingsToCreateProfileNavGraph(pin: String): NavDirections =
        ActionSettingsToCreateProfileNavGraph(pin)
  }
}
