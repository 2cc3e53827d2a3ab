/*
 * Callbacks the request screen calls on the view model, which handles each one by updating state
 * or emitting an event.
 */
package ch.brironex.tv.features.pinreset

import android.net.Uri
import ch.brironex.tv.domain.interactor.pinreset.model.PinResetMethod

interface PinResetInteractions {
    fun onPinResetMethodSelected(method: PinResetMethod)
    fun onNeedHelpClicked(phoneNumberUri: Uri)
    fun onOpenExternalBrowser()
    fun onScreenResumed(profileId: String?)
    fun onRequestConfirmed()
}
