/*
 * Carries the two string arguments of the channel list management screen, mode and collectionId,
 * and converts them to and from a Bundle or SavedStateHandle. Both fields default to an empty
 * string. Both readers apply the same rule: an absent key yields the default, while a key present
 * with a null value is rejected with IllegalArgumentException.
 */
package ch.brironex.tv.features.channellist

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChannelListManagementFragmentArgs(
  val mode: String = "",
  val collectionId: String = ""
) : NavArgs {
  @Suppress("CAST_NULLABLE_TO_NON_NULLABLE_TYPE")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("mode", this.mode)
    result.putString("collectionId", this.collectionId)
    return result
  }

  /**
   * Writes the same keys as toBundle, so fromSavedStateHandle reads back an equal instance.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("mode", this.mode)
    result.set("collectionId", this.collectionId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChannelListManagementFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read from it.
      bundle.classLoader = ChannelListManagementFragmentArgs::class.java.classLoader
      // Example: a bundle with only mode = "EDIT" yields mode "EDIT" and collectionId ""; a mode
      // mapped to null throws instead.
      val __mode : String?
      if (bundle.containsKey("mode")) {
        __mode = bundle.getString("mode")
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        __mode = ""
      }
      val __collectionId : String?
      if (bundle.containsKey("collectionId")) {
        __collectionId = bundle.getString("collectionId")
        if (__collectionId == null) {
          throw IllegalArgumentException("Argument \"collectionId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __collectionId = ""
      }
      return ChannelListManagementFragmentArgs(__mode, __collectionId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChannelListManagementFragmentArgs {
      val __mode : String?
      if (savedStateHandle.contains("mode")) {
        __mode = savedStateHandle["mode"]
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value")
        }
      } else {
        __mode = ""
      }
      val __collectionId : String?
      if (savedStateHandle.contains("collectionId")) {
        __collectionId = savedStateHandle["collectionId"]
        if (__collectionId == null) {
          throw IllegalArgumentException("Argument \"collectionId\" is marked as non-null but was passed a null value")
        }
      } else {
        __collectionId = ""
      }
      return ChannelListManagementFragmentArgs(__mode, __collectionId)
    }
  }
}
