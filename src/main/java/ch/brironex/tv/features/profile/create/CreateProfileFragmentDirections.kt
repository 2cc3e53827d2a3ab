/*
 * Builds the navigation action that reopens the profile-creation screen on itself with a PIN; the
 * private constructor means callers reach it only through the companion factory.
 */
package ch.brironex.tv.features.profile.create

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.brironex.tv.presentation.R

class CreateProfileFragmentDirections private constructor() {
    private data class ActionCreateProfileFragmentSelf(val pin: String) : NavDirections {
        override val actionId: Int
            get() = R.id.action_createProfileFragment_self

        /**
         * A new Bundle is built on each read, with the PIN stored under the key "pin".
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("pin", pin)
                return result
            }
    }

    companion object {
        fun actionCreateProfileFragmentSelf(pin: String): NavDirections = ActionCreateProfileFragmentSelf(pin)
    }
}
