/*
 * Holds the splash screen's single navigation argument, enteredFromLoginForm, and converts it to
 * and from a Bundle or SavedStateHandle. Both forms use the same string key. Both readers default
 * to false when the key is absent.
 */
package ch.brironex.tv.features.splash

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SplashFragmentArgs(
    val enteredFromLoginForm: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("enteredFromLoginForm", this.enteredFromLoginForm)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["enteredFromLoginForm"] = this.enteredFromLoginForm
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SplashFragmentArgs {
            bundle.setClassLoader(SplashFragmentArgs::class.java.classLoader)
            val __enteredFromLoginForm : Boolean
            // An absent key takes the default here rather than relying on getBoolean's own
            // fallback.
            if (bundle.containsKey("enteredFromLoginForm")) {
                __enteredFromLoginForm = bundle.getBoolean("enteredFromLoginForm")
            } else {
                __enteredFromLoginForm = false
            }
            return SplashFragmentArgs(__enteredFromLoginForm)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SplashFragmentArgs {
            val __enteredFromLoginForm : Boolean?
            if (savedStateHandle.contains("enteredFromLoginForm")) {
                // A SavedStateHandle can hold a key mapped to null, so presence alone does not
                // give a boolean; null is rejected rather than defaulted.
                __enteredFromLoginForm = savedStateHandle["enteredFromLoginForm"]
                if (__enteredFromLoginForm == null) {
                    throw IllegalArgumentException("Argument \"enteredFromLoginForm\" of type boolean does not support null values")
                }
            } else {
                __enteredFromLoginForm = false
            }
            return SplashFragmentArgs(__enteredFromLoginForm)
        }
    }
}
