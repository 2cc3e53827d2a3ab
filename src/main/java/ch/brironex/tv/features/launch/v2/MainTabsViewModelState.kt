/*
 * Main tabs state, where the location stays null until a destination change is reported.
 */
package ch.brironex.tv.features.launch.v2

data class MainTabsViewModelState(
    val currentNavGraphLocation: NavTabLocation? = null,
)
