/*
 * Runs the main tabbed screen: a bottom navigation bar whose remaining menu items each select one
 * page of a non-swipeable ViewPager2, and each page hosts one tab's navigation graph. Selecting a
 * menu item moves the pager, and while resumed a page change selects the matching menu item again.
 * MainTabsViewModel state reports the current graph location, which applies queued NavDirections
 * for that tab, decides bar visibility and notifies the activity if it observes destinations. Its
 * events switch tabs or hide the bar. Back presses go to the active fragment first, then to the
 * tab's back stack.
 */
package ch.brironex.tv.features.launch.v2

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.viewpager2.widget.ViewPager2
import ch.brironex.tv.extension.collectWhenResumed
import ch.brironex.tv.extension.navigateSafely
import ch.brironex.tv.player.qlplayer.QlPlayerViewModel
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment
import ch.brironex.tv.presentation.platform.OnBackPressed
import com.google.android.material.bottomnavigation.BottomNavigationView

internal class MainTabsFragment : BaseFragment() {

    override fun layoutId() = R.layout.fragment_main_tabs

    private lateinit var graphAdapter: GraphsViewPagerAdapter

    private val qlPlayerViewModel: QlPlayerViewModel by activityViewModels { defaultViewModelProviderFactory }
    private val mainTabsViewModel: MainTabsViewModel by activityViewModels { defaultViewModelProviderFactory }

    /**
     * Holds at most one pending NavDirections per tab; handleNavigationRequest fills or clears it
     * and useNavDirectionsIfAwaiting consumes it once that tab's graph reports a location.
     */
    private val navDirectionsAwaitingTabActivation = mutableMapOf<AppTabConfig, NavDirections>()

    /**
     * The getter reads the bar's translationY, while the setter compares against the stored field,
     * which starts as true, so repeating the same requested value does nothing.
     */
    private var bottomNavIsVisible: Boolean = true
        get() = requireView().findViewById<BottomNavigationView>(R.id.navigation_menu).translationY == 0f
        set(shouldBeVisible) {
            if (field != shouldBeVisible) {
                field = shouldBeVisible
                with(requireView().findViewById<BottomNavigationView>(R.id.navigation_menu)) {
                    // Showing animates back to translationY 0 and full alpha over DEFAULT_DURATION
                    // ms.
                    if (shouldBeVisible) {
                        visibility = View.VISIBLE
                        animate()
                            .setDuration(DEFAULT_DURATION)
                            .translationY(0f)
                            .alpha(1f)
                            .start()
                    } else {
                        // Hiding is instant: the bar is pushed down by its own height, made
                        // transparent and removed from layout.
                        translationY = requireView().findViewById<BottomNavigationView>(R.id.navigation_menu).height.toFloat()
                        alpha = 0f
                        visibility = View.GONE
                    }
                    // A hidden bar is also disabled so it cannot take input.
                    isEnabled = shouldBeVisible
                }
            }
        }

    /**
     * Like the two flags below, every write recomputes the bar's visibility, even when the value
     * is unchanged.
     */
    private var currentDestinationRequiresBottomNav: Boolean = false
        set(value) {
            field = value
            updateBottomNavVisibility()
        }

    /**
     * Set by HideBottomNav and ShowBottomNav events, and writable from outside this class.
     */
    var hideBottomNavigationTemporarily: Boolean = false
        set(value) {
            field = value
            updateBottomNavVisibility()
        }

    private var isPlayerInFullScreen: Boolean = false
        set(value) {
            field = value
            updateBottomNavVisibility()
        }

    internal val bottomNavi: BottomNavigationView by lazy {
        requireView().findViewById<BottomNavigationView>(R.id.navigation_menu)
    }

    private val pageChangeListener: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            /**
             * Maps pager position n to the nth remaining menu item, so the menu order must match
             * the adapter's page order.
             */
            override fun onPageSelected(position: Int) {
                bottomNavi.selectedItemId = bottomNavi.menu.getItem(position).itemId
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.onMainScreenVisible()
        // Setup must run before observing, because arriving at a destination uses the bar and its
        // visibility.
        setupBottomNavigationBar()
        observeMainTabsViewModel()
    }

    private fun observeMainTabsViewModel() {
        with(viewLifecycleOwner.lifecycleScope) {
            // State is collected from creation on; states without a current location are skipped.
            launchWhenCreated {
                mainTabsViewModel.state.collect { state ->
                    val destination = state.currentNavGraphLocation ?: return@collect
                    onArrivedAtDestination(destination)
                }
            }
            // Events are handled only while resumed; launchWhenResumed suspends collection
            // otherwise.
            launchWhenResumed {
                mainTabsViewModel.event.collect { event ->
                    when (event) {
                        is MainTabsViewModelEvent.NavigationRequest -> handleNavigationRequest(event)
                        MainTabsViewModelEvent.HideBottomNav -> hideBottomNavigationTemporarily = true
                        MainTabsViewModelEvent.ShowBottomNav -> hideBottomNavigationTemporarily = false
                    }
                }
            }
        }
    }

    private fun handleNavigationRequest(navigationRequest: MainTabsViewModelEvent.NavigationRequest) {
        if (navigationRequest.navDirections != null) {
            // A request without directions clears any older pending one, so a plain tab switch
            // does not replay it later.
            navDirectionsAwaitingTabActivation[navigationRequest.tab] = navigationRequest.navDirections
        } else {
            navDirectionsAwaitingTabActivation.remove(navigationRequest.tab)
        }
        switchToTab(navigationRequest.tab)
    }

    /**
     * The tab must still have a menu item, otherwise first throws; setting selectedItemId fires
     * the item listener, which moves the pager.
     */
    private fun switchToTab(tab: AppTabConfig) {
        bottomNavi.menu
            .children.first { it.itemId == (tab.menuID) }
            .also { bottomNavi.selectedItemId = it.itemId }
    }

    private fun setupBottomNavigationBar() {

        requireView().findViewById<BottomNavigationView>(R.id.navigation_menu)
            .inflateMenu(R.menu.navigation_menu)

        val notEnabledTabs: List<AppTabConfig> = AppTabConfig.values().filter { !it.isEnabled }
        val enabledTabs: List<AppTabConfig> = AppTabConfig.values().filter { it.isEnabled }

        // Disabled tabs leave the menu so menu indices line up with the adapter's pages.
        for (tab: AppTabConfig in notEnabledTabs) {
            requireView().findViewById<BottomNavigationView>(R.id.navigation_menu).menu.removeItem(tab.menuID)
        }

        // Pass the ids of the enabled tabs (identical to the ids of their nav graph) to the viewPager
        graphAdapter = GraphsViewPagerAdapter(
            visibleGraphs = enabledTabs.map { it.navigationGraphID },
            fragmentManager = childFragmentManager,
            lifecycle = requireActivity().lifecycle
        )

// Attach the adapter to the viewpager and disable swiping by the user by setting isUserInputEnabled to false.
        with(requireView().findViewById<ViewPager2>(R.id.view_pager)) {
            adapter = graphAdapter
            isUserInputEnabled = false
            // Keeps pages within three positions of the current one alive, so tab graphs keep
            // their state while switching.
            offscreenPageLimit = 3
        }

        // Bottom navigation bar will change the corresponding page of the viewPager based on the menu item that has been selected.
        bottomNavi.setOnNavigationItemSelectedListener { menuItem ->
            val index = (0 until bottomNavi.menu.size())
                .map { bottomNavi.menu.getItem(it) }
                .indexOf(menuItem)

            requireView().findViewById<ViewPager2>(R.id.view_pager)
                .setCurrentItem(index, false)
            true
        }

        // A full-screen player hides the bar for as long as it stays full screen.
        collectWhenResumed(qlPlayerViewModel.isPlayerFullScreen()) {
            isPlayerInFullScreen = it
        }
    }

    // Removes the nav graph fragments left in the activity's fragment manager
    private fun removePreviousGraphFragments() {
        // The transaction is committed allowing state loss because this runs during view
        // destruction, which may come after state was saved.
        requireActivity()
            .supportFragmentManager
            .removeFragmentsOfInstance<NavTabGraphFragment>()
            .commitAllowingStateLoss()
    }

    /**
     * The sync callback is registered only between onResume and onPause.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<ViewPager2>(R.id.view_pager)
            .registerOnPageChangeCallback(pageChangeListener)
    }

    override fun onPause() {
        super.onPause()

        requireView().findViewById<ViewPager2>(R.id.view_pager)
            .unregisterOnPageChangeCallback(pageChangeListener)
    }

    private fun updateBottomNavVisibility() {
        // The bar shows only when no hide condition holds; for example, a top-level destination
        // with the player not full screen and no temporary hide gives true, and any one condition
        // gives false.
        val shouldBeVisible = if (
            hideBottomNavigationTemporarily ||
            !currentDestinationRequiresBottomNav ||
            isPlayerInFullScreen
        )
            false
        else
            true

        bottomNavIsVisible = shouldBeVisible
    }

    private fun onArrivedAtDestination(navTabGraphLocation: NavTabLocation) {
        // Pending directions are applied first; visibility below is taken from the location as
        // reported.
        useNavDirectionsIfAwaiting(navTabGraphLocation)
        currentDestinationRequiresBottomNav = navTabGraphLocation.isDestinationOnTopLevel()
        (activity as? FragmentNavigationGraphObserver)
            ?.onFragmentDestinationReached(navTabGraphLocation.fragment)
    }

    private fun useNavDirectionsIfAwaiting(navTabGraphLocation: NavTabLocation) {
        // Finds the tab by comparing its menu id with the graph id, as both ids are the same;
        // without a match nothing happens.
        val tabOfLocation = AppTabConfig.values().firstOrNull {
            it.menuID == navTabGraphLocation.navController.graph.id
        } ?: return // Do nothing if AppTabConfig is not found
        val navDirections = navDirectionsAwaitingTabActivation[tabOfLocation] ?: return // Do nothing if no NavDirection awaits tab activation
        // Removed before navigating so the directions run only once.
        navDirectionsAwaitingTabActivation.remove(tabOfLocation)
        navTabGraphLocation.navController.navigateSafely(navDirections)
    }

    private fun getCurrentViewPagerFragment(): NavTabGraphFragment? {
        // Null when the current page's fragment is not a NavTabGraphFragment.
        return graphAdapter.getFragmentAtIndex(
            requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem
        ) as? NavTabGraphFragment
    }

    private fun getCurrentNavFragment(): Fragment? {
        return getCurrentViewPagerFragment()?.currentlyActiveFragment
    }

    private fun getCurrentNavGraphLocation(): NavTabLocation? =
        mainTabsViewModel.state.value.currentNavGraphLocation

    /**
     * Each BottomNavFragment must decide for itself how it should behave onBackPressed.
     * If it has no stored its own history, the regular default back pressed behavior is used.
     */
    override fun onBackPressed(): Boolean {
        val currentNavFragment = getCurrentNavFragment()

        if (currentNavFragment is OnBackPressed) {
            val wasOnBackPressedConsumed = currentNavFragment.onBackPressed()
            if (wasOnBackPressedConsumed) {
                // back was consumbed, in this case nothing must be done
                return true
            }
        }
        // Without a known location, back is left to the caller.
        val isCurrentDestinationOnTopLevel =
            getCurrentNavGraphLocation()?.isDestinationOnTopLevel() ?: return false
        if (!isCurrentDestinationOnTopLevel) {
            // A false pop means nothing was left to pop, so the press falls through.
            val backStackPopSuccessful = getCurrentNavGraphLocation()?.navController?.popBackStack() ?: return false
            if (backStackPopSuccessful) {
                // back press successful
                return true
            }
        }
        // in this case the eventual user defined or the default onBackPressed behavior must be used
        // in - most likely - the activity
        return false
    }

    override fun onDestroyView() {
        // Removes every NavTabGraphFragment from the activity's fragment manager before the view
        // goes away.
        removePreviousGraphFragments()
        super.onDestroyView()
    }

    /**
     * Only builds the transaction; the caller commits it.
     */
    private inline fun <reified T : Fragment> FragmentManager.removeFragmentsOfInstance(): FragmentTransaction {
        val transaction = beginTransaction()
        fragments.filterIsInstance<T>().forEach { transaction.remove(it) }
        return transaction
    }

    companion object {
        private const val DEFAULT_DURATION = 500L
        private const val PAGE_LIMIT = 3
    }
}
