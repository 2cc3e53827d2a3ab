package ch.brironex.tv.features.launch.v2

import androidx.fragment.app.Fragment

/**
 * Callback for reacting when navigation within a graph lands on a fragment.
 */
interface FragmentNavigationGraphObserver {
  /**
   * Called when the fragment is reached as destination in this navigation graph.
   *
   * @param fragment that has been reached.
   */
  fun onFragmentDestinationReached(fragment: Fragment)
}
