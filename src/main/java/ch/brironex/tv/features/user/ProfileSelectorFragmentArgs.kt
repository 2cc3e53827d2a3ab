/*
 * Carries the single autoSelectMainProfile flag into the profile selector. It converts the flag to
 * and from a Bundle and a SavedStateHandle under one key. The from methods read what the
 * directions classes write, and the to methods produce the same key and value. A missing key
 * yields false in both directions.
 */
package ch.brironex.tv.features.user

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProfileSelectorFragmentArgs(
  public val autoSelectMainProfile: Boolean = false,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("autoSelectMainProfile", this.autoSelectMainProfile)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["autoSelectMainProfile"] = this.autoSelectMainProfile
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProfileSelectorFragmentArgs {
      bundle.setClassLoader(ProfileSelectorFragmentArgs::class.java.classLoader)
      val __autoSelectMainProfile : Boolean
      // An absent key falls back to false, the same default the constructor uses.
      if (bundle.containsKey("autoSelectMainProfile")) {
        __autoSelectMainProfile = bundle.getBoolean("autoSelectMainProfile")
      } else {
        __autoSelectMainProfile = false
      }
      return ProfileSelectorFragmentArgs(__autoSelectMainProfile)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileSelectorFragmentArgs
        {
      val __autoSelectMainProfile : Boolean?
      if (savedStateHandle.contains("autoSelectMainProfile")) {
        __autoSelectMainProfile = savedStateHandle["autoSelectMainProfile"]
        if (__autoSelectMainProfile == null) {
          throw IllegalArgumentException("Argument \"autoSelectMainProfile\" of type boolean does not support null values")
        }
      } else {
        __autoSelectMainProfile = false
      }
      return ProfileSelectorFragmentArgs(__autoSelectMainProfile)
    }
  }
}
