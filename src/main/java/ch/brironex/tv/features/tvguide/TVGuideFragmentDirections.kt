/*
 * Builds the navigation action from the TV guide to the channel list management graph. Callers use
 * the companion factory, which wraps mode and collectionId in a private NavDirections.
 */
package ch.brironex.tv.features.tvguide

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.brironex.tv.presentation.R

class TVGuideFragmentDirections private constructor() {
  private data class ActionTVGuideFragmentToChannelListManagementNavGraph(
    public val mode: String = "",
    public val collectionId: String = ""
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_TVGuideFragment_to_channel_list_management_nav_graph

    /**
     * A new Bundle is built on each access, holding both strings under the keys "mode" and
     * "collectionId".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mode", this.mode)
        result.putString("collectionId", this.collectionId)
        return result
      }
  }

  public companion object {
    public fun actionTVGuideFragmentToChannelListManagementNavGraph(mode: String = "",
        collectionId: String = ""): NavDirections =
        ActionTVGuideFragmentToChannelListManagementNavGraph(mode, collectionId)
  }
}
