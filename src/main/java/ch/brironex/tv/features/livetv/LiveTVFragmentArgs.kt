/*
 * Carries an optional channelId navigation argument to and from a Bundle or SavedStateHandle.
 * toBundle and toSavedStateHandle write the key "channelId" even when its value is null, and the
 * two factory methods read it back. A missing key and a stored null both give a null channelId, so
 * a round trip returns an equal instance.
 */
package ch.brironex.tv.features.livetv

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LiveTVFragmentArgs(
    val channelId: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("channelId", this.channelId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveTVFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.setClassLoader(LiveTVFragmentArgs::class.java.getClassLoader())
            val __channelId : String?
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId")
            } else {
                __channelId = null
            }
            return LiveTVFragmentArgs(__channelId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LiveTVFragmentArgs {
            val __channelId : String?
            if (savedStateHandle.contains("channelId")) {
                __channelId = savedStateHandle["channelId"]
            } else {
                __channelId = null
            }
            return LiveTVFragmentArgs(__channelId)
        }
    }
}
