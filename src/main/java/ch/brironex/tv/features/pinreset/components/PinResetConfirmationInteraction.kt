/*
 * Lists the user actions the PIN reset confirmation screen reports; only the help action carries
 * data, a dial Uri.
 */
package ch.brironex.tv.features.pinreset.components

import android.net.Uri

sealed class PinResetConfirmationInteraction {
	object OnSendAgainClicked : PinResetConfirmationInteraction()

	object OnEnterNewPin : PinResetConfirmationInteraction()
	object OnBackNavigated : PinResetConfirmationInteraction()

	data class OnNeedHelpClicked(val helpPhoneNumber: Uri) : PinResetConfirmationInteraction()
}
