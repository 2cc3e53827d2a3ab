/*
 * Runs an EPG search screen: each phrase typed into the filter bar goes to an activity-scoped
 * EpgSearchViewModel, and each State it emits is drawn back into a view flipper, a loading
 * indicator, the filter bar and the result list. The view model is shared with the activity, so
 * populate can receive a State from an earlier search before the user types anything. setupList
 * has to run before the state is observed, because populate reads the lateinit adapter. Keyboard
 * callbacks change how the list scrolls and hide or show the bottom navigation through
 * MainTabsViewModel.
 */
package ch.brironex.tv.features.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ch.brironex.tv.common.ui.ChannelFilterView
import ch.brironex.tv.extension.RecyclerViewScrollObserver.Companion.closeKeyboardWhenScrolling
import ch.brironex.tv.extension.delayed
import ch.brironex.tv.extension.failureEvent
import ch.brironex.tv.extension.isTabletDevice
import ch.brironex.tv.extension.observe
import ch.brironex.tv.extension.watchWhenEndOfListReached
import ch.brironex.tv.features.launch.v2.MainTabsViewModel
import ch.brironex.tv.features.player.revamped.NoEmbeddedPlayerAllowed
import ch.brironex.tv.features.player.revamped.PlayerAwareness
import ch.brironex.tv.features.tvguide.EpgSearchAdapter
import ch.brironex.tv.features.tvguide.EpgSearchViewModel
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment
import ch.brironex.tv.presentation.platform.WindowResizeMode
import ch.brironex.tv.ui.setOrClearFocusIfHasText
import kotlinx.android.synthetic.main.search_fragment_layout.*

class SearchFragment : BaseFragment(), PlayerAwareness by NoEmbeddedPlayerAllowed {

    private val viewModel: EpgSearchViewModel by activityViewModels {
        defaultViewModelProviderFactory
    }

    private val mainTabsViewModel: MainTabsViewModel by activityViewModels { defaultViewModelProviderFactory }

    private lateinit var adapter: EpgSearchAdapter

    override fun layoutId() = R.layout.search_fragment_layout

    override val windowResizeMode: WindowResizeMode
        get() = WindowResizeMode.ResizeWhenKeyboardOpen

    // The getter maps the flipper's displayed child index to an enum value by ordinal, so the enum
    // order must match the order of the flipper's children. Setting Invisible only hides the
    // flipper and leaves displayedChild unchanged, so the getter then returns the previously shown
    // mode.
    private var flipperMode: FlipperMode
        get() = FlipperMode.values()[flipper.displayedChild]
        set(value) {
            if (value == FlipperMode.Invisible) {
                flipper.visibility = View.GONE
            } else {
                flipper.visibility = View.VISIBLE
                flipper.displayedChild = value.ordinal
            }
        }

    // The order of checks decides ties: a blank phrase such as "  " gives BeforeSearch even when
    // results exist, and a loading state that also has no results gives EmptyResults, not
    // Invisible.
    private fun getFlipperMode(state: EpgSearchViewModel.State): FlipperMode {
        return if (state.hasNotSearchedYet || state.searchPhrase.isBlank()) {
            FlipperMode.BeforeSearch
        } else if (state.hasNoResults) {
            FlipperMode.EmptyResults
        } else if (state.isLoading) {
            FlipperMode.Invisible
        } else {
            FlipperMode.ShowResults
        }
    }

    // BeforeSearch, ShowResults and EmptyResults (ordinals 0 to 2) are used as flipper child
    // indexes; Invisible is never written to displayedChild.
    enum class FlipperMode {
        BeforeSearch,
        ShowResults,
        EmptyResults,
        Invisible,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filter.onAfterTextChanged = { phrase -> viewModel.searchText(phrase) }
        setupList()
        observe(viewModel.state) { state ->
            populate(state)
            hookInAnalytics(state)
        }

        failureEvent(viewModel.failureEvent, this::handleFailure)

        // The starter button is visible only while the filter bar is in its DEFAULT state, and a
        // click on it is forwarded as a click on the channel search image.
        filter.onBarChangedState = {
            button_starter.visibility = if (it == ChannelFilterView.FilterState.DEFAULT) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        button_starter.setOnClickListener { image_search_channel.performClick() }
    }

    // Both calls run on every emitted state: the end-of-list watcher is set up again whenever
    // results exist, and analytics is reported for every state that follows a finished search,
    // including repeated emissions.
    private fun hookInAnalytics(state: EpgSearchViewModel.State) {
        if (state.results.isNotEmpty()) {
            programs_list.watchWhenEndOfListReached { viewModel.onEndOfListReached(it) }
        }

        if (!state.hasNotSearchedYet && !state.isLoading) {
            analytics.onEpgSearchListShown(state.results.size, state.searchPhrase, state.timeWaitingForResponse)
        }
    }

    private fun setupList() {
        // A selected item first opens its details by id and then notifies the view model.
        adapter = EpgSearchAdapter { itemSelected ->
            showDetailsOfMediaById(itemSelected.itemId)
            viewModel.onItemSelected(itemSelected)
        }

        programs_list.adapter = adapter
        // Tablets show the results in a two-column grid, and other devices show a single column.
        programs_list.layoutManager = if (isTabletDevice()) {
            GridLayoutManager(requireContext(), 2)
        } else {
            LinearLayoutManager(requireContext())
        }
    }

    private fun populate(state: EpgSearchViewModel.State) {
        flipperMode = getFlipperMode(state)
        if (state.isLoading) {
            loading_indicator.show()
        } else {
            loading_indicator.hide()
        }
        // Resync the filter bar unless it already shows the searched phrase
        if (filter.filterPhrase != state.searchPhrase || state.searchPhrase.isBlank() || state.hasNotSearchedYet) {
            filter.openFilterByPhraseMode(state.hasNotSearchedYet)
            filter.populateFilterWithText(state.searchPhrase)
        }
        // The lists are compared by equality, so an emission with the same results neither resets
        // the adapter nor scrolls. A change jumps back to the top after SMOOTH_SCROLL_DELAY, which
        // is 100 ms.
        if (adapter.items != state.results) {
            adapter.items = state.results
            delayed(SMOOTH_SCROLL_DELAY) {
                programs_list.smoothScrollToPosition(0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        edittext_search.setOrClearFocusIfHasText()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen notifies the view model and drops focus from the search field, and
        // onResume gives focus back.
        viewModel.onSearchLeft()
        edittext_search.clearFocus()
    }

    // While the keyboard is open, scrolling the list closes it and the bottom navigation stays
    // hidden; onKeyboardClosed undoes both.
    override fun onKeyboardOpen() {
        programs_list.closeKeyboardWhenScrolling(true)
        mainTabsViewModel.hideBottomNavigationTemporarily(true)
    }

    override fun onKeyboardClosed() {
        programs_list.closeKeyboardWhenScrolling(false)
        mainTabsViewModel.hideBottomNavigationTemporarily(false)
    }
    override fun getScreenName() = "Epg Search"

    override val useAccentColorForStatusBar get() = true
    override val watchIfKeyboardIsOpen get() = true

    companion object {
        private const val SMOOTH_SCROLL_DELAY = 100L
    }
}
