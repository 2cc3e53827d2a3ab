/*
 * Holds the main tabs' current nav location as a StateFlow and sends one-shot bottom-nav
 * visibility and tab navigation events through a SharedFlow. Events are emitted in viewModelScope.
 * The SharedFlow has no replay or buffer, so emit waits for active collectors, and an event
 * emitted while nothing collects is dropped.
 */
package ch.brironex.tv.features.launch.v2

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainTabsViewModel @Inject constructor() : BaseViewModel() {

  private val _state = MutableStateFlow(MainTabsViewModelState())
  val state: StateFlow<MainTabsViewModelState>
    get() = _state.asStateFlow()


  private val _event = MutableSharedFlow<MainTabsViewModelEvent>()
  val event: SharedFlow<MainTabsViewModelEvent>
    get() = _event.asSharedFlow()

  fun onDestinationInTabChanged(location: NavTabLocation) {
    // Replaces the state with a copy. StateFlow skips values equal to the current one, so
    // reporting the same location again notifies no one.
    _state.value = _state.value.copy(currentNavGraphLocation = location)
  }

  fun hideBottomNavigationTemporarily(hidden: Boolean) {
    viewModelScope.launch {
      _event.emit(
          when (hidden) {
            true -> MainTabsViewModelEvent.HideBottomNav
            else -> MainTabsViewModelEvent.ShowBottomNav
          })
    }
  }

  fun navigateToTab(tab: AppTabConfig, navDirections: NavDirections? = null) {
    viewModelScope.launch {
      _event.emit(MainTabsViewModelEvent.NavigationRequest(tab, navDirections))
    }
  }
}
