/*
 * Closed set of PIN change screen events; only OnPinInserted carries data.
 */
package ch.brironex.tv.features.pinchange

sealed class PinChangeAction {
    data class OnPinInserted(val pin: String) : PinChangeAction()

    object OnFocusChanged : PinChangeAction()

    object OnBackPressed : PinChangeAction()
}
