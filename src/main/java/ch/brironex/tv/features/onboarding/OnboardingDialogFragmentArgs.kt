/*
 * Carries the onboarding dialog's four navigation arguments and converts them to and from a Bundle
 * or a SavedStateHandle under the same four string keys. Both writers store every field; both
 * readers fill each absent key with the constructor's default, so a round trip gives back an equal
 * object. A key that is present but holds null makes the reader throw IllegalArgumentException
 * instead of using the default.
 */
package ch.brironex.tv.features.onboarding

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import ch.brironex.tv.presentation.R

/**
 * Defaults apply when the dialog opens without arguments: empty id and url, not local, and the
 * splash fragment's id as next destination.
 */
data class OnboardingDialogFragmentArgs(
    val onboardingId: String = "",
    val isOnboardingLocal: Boolean = false,
    val onboardingUrl: String = "",
    val nextDestination: Int = R.id.splashFragment
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Key names must match those read in fromBundle, or the reader silently falls back to
        // defaults.
        result.putString("onboardingId", this.onboardingId)
        result.putBoolean("isOnboardingLocal", this.isOnboardingLocal)
        result.putString("onboardingUrl", this.onboardingUrl)
        result.putInt("nextDestination", this.nextDestination)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["onboardingId"] = this.onboardingId
        result["isOnboardingLocal"] = this.isOnboardingLocal
        result["onboardingUrl"] = this.onboardingUrl
        result["nextDestination"] = this.nextDestination
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingDialogFragmentArgs {
            // Bundle uses this loader when it unparcels its contents.
            bundle.classLoader = OnboardingDialogFragmentArgs::class.java.classLoader
            val __onboardingId: String
            if (bundle.containsKey("onboardingId")) {
                // getString returns null both for a stored null and for a value of another type,
                // so either case throws here instead of falling back to "".
                __onboardingId = bundle.getString("onboardingId") ?: throw IllegalArgumentException("Argument \"onboardingId\" is marked as non-null but was passed a null value.")
            } else {
                __onboardingId = ""
            }
            val __isOnboardingLocal: Boolean = if (bundle.containsKey("isOnboardingLocal")) {
                // The key check is needed because a missing key and a stored false both read as
                // false, and only a missing key should take the default.
                bundle.getBoolean("isOnboardingLocal")
            } else {
                false
            }
            val __onboardingUrl: String
            if (bundle.containsKey("onboardingUrl")) {
                __onboardingUrl = bundle.getString("onboardingUrl") ?: throw IllegalArgumentException("Argument \"onboardingUrl\" is marked as non-null but was passed a null value.")
            } else {
                __onboardingUrl = ""
            }
            val __nextDestination: Int = if (bundle.containsKey("nextDestination")) {
                // getInt gives 0 for a value of another type, not the splash default; the default
                // is used only when the key is missing.
                bundle.getInt("nextDestination")
            } else {
                R.id.splashFragment
            }
            return OnboardingDialogFragmentArgs(
                __onboardingId,
                __isOnboardingLocal,
                __onboardingUrl,
                __nextDestination
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnboardingDialogFragmentArgs {
            val __onboardingId: String?
            if (savedStateHandle.contains("onboardingId")) {
                // contains() is true even for a key stored with null, so the null check below is
                // still needed.
                __onboardingId = savedStateHandle["onboardingId"]
                if (__onboardingId == null) {
                    throw IllegalArgumentException("Argument \"onboardingId\" is marked as non-null but was passed a null value")
                }
            } else {
                __onboardingId = ""
            }
            val __isOnboardingLocal : Boolean?
            if (savedStateHandle.contains("isOnboardingLocal")) {
                __isOnboardingLocal = savedStateHandle["isOnboardingLocal"]
                if (__isOnboardingLocal == null) {
                    throw IllegalArgumentException("Argument \"isOnboardingLocal\" of type boolean does not support null values")
                }
            } else {
                __isOnboardingLocal = false
            }
            val __onboardingUrl : String?
            if (savedStateHandle.contains("onboardingUrl")) {
                __onboardingUrl = savedStateHandle["onboardingUrl"]
                if (__onboardingUrl == null) {
                    throw IllegalArgumentException("Argument \"onboardingUrl\" is marked as non-null but was passed a null value")
                }
            } else {
                __onboardingUrl = ""
            }
            val __nextDestination : Int?
            if (savedStateHandle.contains("nextDestination")) {
                __nextDestination = savedStateHandle["nextDestination"]
                if (__nextDestination == null) {
                    throw IllegalArgumentException("Argument \"nextDestination\" of type reference does not support null values")
                }
            } else {
                __nextDestination = R.id.splashFragment
            }
            // With an empty handle this equals OnboardingDialogFragmentArgs(): "", false, "" and
            // the splash id.
            return OnboardingDialogFragmentArgs(
                	__onboardingId,
                	__isOnboardingLocal,
                	__onboardingUrl,
                	__nextDestination
            	)
        }
    }
}
