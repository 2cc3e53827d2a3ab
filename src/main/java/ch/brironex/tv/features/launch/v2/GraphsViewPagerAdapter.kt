/*
 * Gives ViewPager2 one NavTabGraphFragment per graph id, with the tab index equal to the id's
 * position in visibleGraphs, and keeps each created fragment by position.
 */
package ch.brironex.tv.features.launch.v2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class GraphsViewPagerAdapter(
    /** Order of the fragments/graphs is important: the position of the graph id is the tab index. */
    private val visibleGraphs: List<Int>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
  private var mapOfFragments: MutableMap<Int, Fragment> = mutableMapOf()

  override fun getItemCount() = visibleGraphs.size

  override fun createFragment(position: Int): Fragment {
    // getOrPut builds a fragment only on the first request for a position and returns the cached
    // one afterwards.
    val fragment =
        mapOfFragments.getOrPut(position) { NavTabGraphFragment.withGraph(visibleGraphs[position]) }

    return fragment
  }

  /**
   * Returns null for any position that createFragment has not built yet.
   */
  fun getFragmentAtIndex(index: Int): Fragment? {
    return mapOfFragments[index]
  }
}
