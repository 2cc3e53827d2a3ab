/*
 * Holds the single required "pin" string argument for the profile creation screen. It writes that
 * argument to, and reads it from, a Bundle or a SavedStateHandle, in both cases under the key
 * "pin". Reading throws IllegalArgumentException when the key is missing or its value is null.
 */
package ch.brironex.tv.features.profile.create

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CreateProfileFragmentArgs(
  val pin: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("pin", this.pin)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("pin", this.pin)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateProfileFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(CreateProfileFragmentArgs::class.java.classLoader)
      // The local is nullable so that a key present with a null value can be told apart and
      // rejected.
      val __pin : String?
      if (bundle.containsKey("pin")) {
        __pin = bundle.getString("pin")
        if (__pin == null) {
          throw IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue")
      }
      return CreateProfileFragmentArgs(__pin)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateProfileFragmentArgs {
      val __pin : String?
      if (savedStateHandle.contains("pin")) {
        // The indexed get infers String? from the declared type of the local.
        __pin = savedStateHandle["pin"]
        if (__pin == null) {
          throw IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue")
      }
      return CreateProfileFragmentArgs(__pin)
    }
  }
}
