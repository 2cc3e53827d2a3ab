/*
 * Lists the settings destinations, each pairing a navigation route with its title string, and
 * finds a title from a route.
 */
package ch.brironex.tv.features.settings.navigation

import androidx.annotation.StringRes
import ch.brironex.tv.presentation.R

enum class SettingsScreen(val route: String, @StringRes val titleResource: Int) {
    Menu("menu", R.string.feature_settings_title),
    ProfileSector("selectProfiles", R.string.feature_settings_profileTitle),
    ProfileManagement("account", R.string.feature_settings_profileManagement_title),
    Help("help", R.string.feature_settings_help);

    companion object {
        @StringRes
        fun titleForRoute(route: String) =
            values().first { it.route == route }.titleResource
    }
}
