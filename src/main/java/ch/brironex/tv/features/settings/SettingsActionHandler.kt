/*
 * Names the user actions on the settings screen; SelectedProfile carries the chosen profile, and
 * OpenLinkInBrowser carries a resource id for the link.
 */
package ch.brironex.tv.features.settings

import ch.brironex.tv.features.settings.model.ProfileUi

sealed class SettingsActionHandler {
    object OpenProfileSelector : SettingsActionHandler()
    object LogOut : SettingsActionHandler()
    object OnCreateProfileReportError : SettingsActionHandler()
    data class SelectedProfile(val profile: ProfileUi) : SettingsActionHandler()
    data class OpenLinkInBrowser(val urlResource: Int) : SettingsActionHandler()
}
