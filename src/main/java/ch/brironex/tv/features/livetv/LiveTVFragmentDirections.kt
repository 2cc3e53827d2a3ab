/*
 * Builds the NavDirections for the two navigation actions that leave the live-TV screen. The
 * constructor and both data classes are private, so callers get instances only through the
 * companion factory functions, typed as plain NavDirections. Each direction pairs a fixed action
 * id with an arguments Bundle.
 */
package ch.brironex.tv.features.livetv

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.brironex.tv.presentation.R

class LiveTVFragmentDirections private constructor() {
    private data class OpenLiveTvAtChannel(
        public val channelId: String
    ) : NavDirections {
        public override val actionId: Int = R.id.openLiveTvAtChannel

        /**
         * The getter builds a new Bundle on every read, so edits to a returned bundle are not
         * kept.
         */
        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("channelId", this.channelId)
                return result
            }
    }

    /**
     * Both arguments default to empty strings, so a call with no arguments still puts the keys
     * "mode" and "collectionId" with the value "".
     */
    private data class ActionLiveTVFragmentToChannelListManagementNavGraph(
        public val mode: String = "",
        public val collectionId: String = ""
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_liveTVFragment_to_channel_list_management_nav_graph

        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("mode", this.mode)
                result.putString("collectionId", this.collectionId)
                return result
            }
    }

    companion object {
        public fun openLiveTvAtChannel(channelId: String): NavDirections =
                OpenLiveTvAtChannel(channelId)

        public fun actionLiveTVFragmentToChannelListManagementNavGraph(
            mode: String = "",
            collectionId: String = ""
        ): NavDirections =
                ActionLiveTVFragmentToChannelListManagementNavGraph(
                mode,
                collectionId
            )
    }
}
