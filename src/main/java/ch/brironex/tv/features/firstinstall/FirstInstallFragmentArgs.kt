/*
 * Carries the first-install screen's two navigation arguments, a required profile PIN and a
 * profile name that defaults to empty, and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "profilePin" and "profileName". Both to-methods always write
 * both keys. Both from-methods read the keys back, use "" when the name key is absent, and throw
 * IllegalArgumentException when the PIN key is absent or when either key is present but holds
 * null.
 */
package ch.brironex.tv.features.firstinstall

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FirstInstallFragmentArgs(
    val profilePin: String,
    val profileName: String = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("profileName", this.profileName)
        result.putString("profilePin", this.profilePin)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("profileName", this.profileName)
        result.set("profilePin", this.profilePin)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): FirstInstallFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = FirstInstallFragmentArgs::class.java.classLoader
            val __profileName : String
            // containsKey separates an absent key from one mapped to null: a bundle without
            // "profileName" yields "", while one holding "profileName" = null throws.
            if (bundle.containsKey("profileName")) {
                __profileName = bundle.getString("profileName")
                    ?:
                    throw IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value.")
            } else {
                __profileName = ""
            }
            val __profilePin : String?
            if (bundle.containsKey("profilePin")) {
                __profilePin = bundle.getString("profilePin")
                if (__profilePin == null) {
                    throw IllegalArgumentException("Argument \"profilePin\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The PIN has no default, so a bundle lacking the key fails here instead of
                // producing an args object.
                throw IllegalArgumentException("Required argument \"profilePin\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes the PIN first and the name second, the reverse of the order in
            // which they were read.
            return FirstInstallFragmentArgs(__profilePin, __profileName)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FirstInstallFragmentArgs {
            // Follows the same absent-versus-null rule as fromBundle; the generic get hands back
            // the stored value typed as String without checking it.
            val __profileName : String?
            if (savedStateHandle.contains("profileName")) {
                __profileName = savedStateHandle["profileName"]
                if (__profileName == null) {
                    throw IllegalArgumentException("Argument \"profileName\" is marked as non-null but was passed a null value")
                }
            } else {
                __profileName = ""
            }
            val __profilePin : String?
            if (savedStateHandle.contains("profilePin")) {
                __profilePin = savedStateHandle["profilePin"]
                if (__profilePin == null) {
                    throw IllegalArgumentException("Argument \"profilePin\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profilePin\" is missing and does not have an android:defaultValue")
            }
            return FirstInstallFragmentArgs(__profilePin, __profileName)
        }
    }
}
