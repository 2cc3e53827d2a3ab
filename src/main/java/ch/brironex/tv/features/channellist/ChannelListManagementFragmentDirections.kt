/*
 * Supplies the argument-free navigation action from the channel list management screen to the
 * channel selector; the class cannot be instantiated.
 */
package ch.brironex.tv.features.channellist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ch.brironex.tv.presentation.R

class ChannelListManagementFragmentDirections private constructor() {
  companion object {
    fun actionChannelListManagementFragmentToChannelSelectorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_channelListManagementFragment_to_channelSelectorFragment)
  }
}
