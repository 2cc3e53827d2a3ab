/*
 * One-shot events the settings view model emits to its screen; PinVerified carries the outcome,
 * and InformativeModalVisibilityChanged says whether the modal shows.
 */
package ch.brironex.tv.features.settings

import ch.brironex.tv.ui.pin.PinVerificationResult

sealed class SettingsScreenEvents {
    object ProfileSelected : SettingsScreenEvents()
    object Logout : SettingsScreenEvents()
    object ProfileDeleted : SettingsScreenEvents()
    data class PinVerified(val result: PinVerificationResult) : SettingsScreenEvents()

    data class InformativeModalVisibilityChanged(val isVisible: Boolean) : SettingsScreenEvents()
}
