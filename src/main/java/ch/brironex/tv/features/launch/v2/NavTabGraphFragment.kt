/*
 * Embeds one tab's navigation graph, given as a resource id in the arguments, in a NavHostFragment
 * and tells the activity-scoped MainTabsViewModel where inside the tab the user is. Back stack
 * changes, destination changes while resumed, and every resume all call
 * notifyIfDestinationChanged. That method packs the controller, the destination and the nav host's
 * last child fragment into a NavTabLocation, and the currentGraphLocation setter forwards it to
 * the view model.
 */
package ch.brironex.tv.features.launch.v2

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.NavigationRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import ch.brironex.tv.common.ui.args
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment

/**
 * Hosts the navigation graph of a single tab in an embedded NavHostFragment
 * and reports destination changes within the tab to the MainTabsViewModel.
 */
class NavTabGraphFragment : BaseFragment() {
    @LayoutRes
    override fun layoutId() = R.layout.fragment_with_container_layout
    /**
     * The screen name is the graph resource's entry name, so it needs the graph id from the
     * arguments.
     */
    override fun getScreenName(): String = resources.getResourceEntryName(graphId)

    private val mainTabsViewModel by activityViewModels<MainTabsViewModel> { defaultViewModelProviderFactory }

    private lateinit var embeddedNavHostFragment: NavHostFragment
    /**
     * Read lazily from the arguments set by withGraph; requireArguments throws if the fragment was
     * built without them.
     */
    val graphId: Int by lazy { requireArguments().getInt(EXTRA_GRAPH_ID) }
    private lateinit var navController: NavController
    /**
     * Null never overwrites the field or reaches the view model; every non-null assignment is
     * forwarded, even one equal to the last.
     */
    private var currentGraphLocation: NavTabLocation? = null
        set(value) {
            if (value == null) return
            field = value
            mainTabsViewModel.onDestinationInTabChanged(value)
        }

    val currentlyActiveFragment: Fragment?
        get() = embeddedNavHostFragment.childFragmentManager.primaryNavigationFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // embed the current graph into the FCV
        val existingNavHostFragment = childFragmentManager.findFragmentById(R.id.fcv) as? NavHostFragment
        // After recreation the child manager has restored the nav host, so it is reused and the
        // tab keeps its back stack; a new host is made primary so it gets back presses.
        if (existingNavHostFragment != null) {
            embeddedNavHostFragment = existingNavHostFragment
        } else {
            embeddedNavHostFragment = NavHostFragment.create(graphId)
            childFragmentManager.beginTransaction()
                .replace(R.id.fcv, embeddedNavHostFragment)
                .setPrimaryNavigationFragment(embeddedNavHostFragment)
                .commitNow()
        }

        embeddedNavHostFragment.childFragmentManager.addOnBackStackChangedListener {
            notifyIfDestinationChanged()
        }

        navController = embeddedNavHostFragment.findNavController()
        // Reports only while resumed so a background tab doesn't overwrite the active tab's
        // location; onResume catches up.
        navController.addOnDestinationChangedListener { _, _, _ ->
            if (isResumed) {
                notifyIfDestinationChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        notifyIfDestinationChanged()
    }

    private fun notifyIfDestinationChanged() {

        val navDestination = navController.currentDestination
        // The last fragment added to the nav host counts as the visible one; nothing is reported
        // until both it and a destination exist.
        val currentFragment =
            embeddedNavHostFragment.childFragmentManager.fragments.lastOrNull()
        if (navDestination != null && currentFragment != null) {
            currentGraphLocation = NavTabLocation(navController, navDestination, currentFragment)
        }
    }

    companion object {
        private const val EXTRA_GRAPH_ID = "extra_graphID"

        fun withGraph(@NavigationRes graphID: Int) = NavTabGraphFragment().args {
            putInt(EXTRA_GRAPH_ID, graphID)
        }
    }
}
