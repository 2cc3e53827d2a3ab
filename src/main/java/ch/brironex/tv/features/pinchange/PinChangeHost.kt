/*
 * Lets a parent fragment receive the new PIN, or null, when PinChangeDialog closes.
 */
package ch.brironex.tv.features.pinchange

interface PinChangeHost {
    fun onPinChangeDialogDismiss(newPin: String?)
}
