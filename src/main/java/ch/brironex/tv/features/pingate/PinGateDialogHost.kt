/*
 * Contract for the screen showing the PIN gate: it supplies the profile and verifier, and gets the
 * success and dismissal callbacks.
 */
package ch.brironex.tv.features.pingate

import ch.brironex.tv.data.authentication.model.Profile
import ch.brironex.tv.ui.pin.PinGateView

interface PinGateDialogHost {
    
    val profile: Profile
    val pinVerifier: PinGateView.PinVerifier

    fun onPinGateSuccessfullyVerified()

    fun onPinGateDismissed(authenticationSuccessful: Boolean) = Unit
}
