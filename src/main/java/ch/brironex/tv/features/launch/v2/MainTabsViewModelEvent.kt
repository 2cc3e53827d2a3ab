/*
 * Events sent by the tabs view model: show or hide the bottom navigation, or switch to a tab with
 * optional directions.
 */
package ch.brironex.tv.features.launch.v2

import androidx.navigation.NavDirections

sealed class MainTabsViewModelEvent {
  object ShowBottomNav : MainTabsViewModelEvent()

  object HideBottomNav : MainTabsViewModelEvent()

  data class NavigationRequest(val tab: AppTabConfig, val navDirections: NavDirections?) :
      MainTabsViewModelEvent()
}
