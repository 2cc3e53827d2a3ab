/*
 * Shows the user's single, series and planned recordings in three horizontal lists, with a storage
 * quota indicator, pull-to-refresh and multi-select deletion. The view model supplies a pair of
 * combined recordings and a loading flag, the quota info and one-shot failure events. The fragment
 * wires the lists and headline clicks in onViewCreated before it starts observing, and it asks for
 * a refresh on every resume. Adapters are not stored: they are read back from their RecyclerViews
 * on each access, so they are only reachable while the view exists. Selection callbacks from the
 * adapters switch an edit mode that turns the toolbar into a selected-count title with a delete
 * menu.
 */
package ch.brironex.tv.features.recordings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.extension.applyLayout
import ch.brironex.tv.extension.navigateSafely
import ch.brironex.tv.extension.observe
import ch.brironex.tv.extension.observeEvent
import ch.brironex.tv.extension.setOnSafeClickListener
import ch.brironex.tv.extension.showToastLong
import ch.brironex.tv.features.player.revamped.NoEmbeddedPlayerAllowed
import ch.brironex.tv.features.player.revamped.PlayerAwareness
import ch.brironex.tv.features.recordings.adapter.RecordingItem
import ch.brironex.tv.features.recordings.adapter.RecordingType
import ch.brironex.tv.features.recordings.adapter.SelectableRecordingAdapter
import ch.brironex.tv.features.recordings.quota.QuotaIndicatorView
import ch.brironex.tv.features.recordings.quota.QuotaInfo
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment
import ch.brironex.tv.ui.PullDownToRefreshView
import ch.brironex.tv.ui.allChildren

/**
 * When overriddenDependencies carries a non-null provider, every view model access goes through
 * that provider instead of the fragment-scoped instance.
 */
class RecordingsFragment(
    private val overriddenDependencies: OverriddenDependencies? = null,
) : BaseFragment(), PlayerAwareness by NoEmbeddedPlayerAllowed {

    override fun layoutId() = R.layout.fragment_recordings

    companion object {
        private const val TAG = "RecordingsFragment"

        /**
         * The two quota views fade in over 500 ms, starting after a 500 ms delay.
         */
        private const val DEFAULT_DURATION = 500L
        private const val DEFAULT_DELAY = 500L
    }

    interface OverriddenDependencies {
        val recordingsViewModelProvider: (() -> RecordingsViewModel)?
    }

    /**
     * This delegate is lazy, so the fragment-scoped instance is only created if no override
     * provider supplies a view model.
     */
    private val defaultRecordingsViewModel by viewModels<RecordingsViewModel>()

    // An injected provider (if any) takes precedence over the fragment-scoped view model
    private val recordingsViewModel: RecordingsViewModel
        get() = overriddenRecordingsViewModel ?: defaultRecordingsViewModel

    /**
     * The provider is invoked again on every access, so each read of recordingsViewModel gets
     * whatever instance the provider returns at that moment.
     */
    private val overriddenRecordingsViewModel: RecordingsViewModel?
        get() = overriddenDependencies?.recordingsViewModelProvider?.invoke()

    /**
     * This looks up the RecyclerView and casts its adapter on each access. requireView throws when
     * no view exists, and the cast only holds after setupUI has run
     * applyHorizontalRecordingsAdapter.
     */
    private val singlesAdapter: SelectableRecordingAdapter
        get() = requireView().findViewById<RecyclerView>(R.id.rv_single_recordings).adapter as SelectableRecordingAdapter

    private val seriesAdapter: SelectableRecordingAdapter
        get() = requireView().findViewById<RecyclerView>(R.id.rv_series_recordings).adapter as SelectableRecordingAdapter

    private val plannedAdapter: SelectableRecordingAdapter
        get() = requireView().findViewById<RecyclerView>(R.id.rv_planned_recordings).adapter as SelectableRecordingAdapter

    /**
     * Select mode is active when at least one of the three adapters holds a selected recording.
     */
    private fun isSelectModeActive(): Boolean {
        return listOf(
            singlesAdapter.selectedRecordings,
            seriesAdapter.selectedRecordings,
            plannedAdapter.selectedRecordings
        ).any { it.isNotEmpty() }
    }

    /**
     * Each section has a title and a "show all" label. Both are used for navigation clicks and
     * hidden together when that section is empty.
     */
    private fun getHeadlineTextForMode(recType: RecType): List<TextView> {
        return when (recType) {
            RecType.Single -> listOf(
                requireView().findViewById(R.id.tv_single_recordings_title),
                requireView().findViewById(R.id.tv_single_recordings_title_show_all)
            )
            RecType.Series -> listOf(
                requireView().findViewById(R.id.tv_series_recordings_title),
                requireView().findViewById(R.id.tv_series_recordings_title_show_all)
            )
            RecType.Planned -> listOf(
                requireView().findViewById(R.id.tv_planned_recordings_title),
                requireView().findViewById(R.id.tv_planned_recordings_title_show_all)
            )
        }
    }

    override val statusBarColor: Int
        get() = R.color.color_accent

    override val useAccentColorForStatusBar get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The main recordings page shows no navigation icon, and manageEditableMode restores this
        // same state when edit mode ends.
        setupToolbar(getString(R.string.recordings_title)).setNavigationIcon(null)
        setupUI()
        // Observation starts after setupUI so that the adapters exist before the first emission
        // reaches populateRecordingsLists.
        setViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume reloads the lists after returning from details, section
        // screens or a deletion.
        recordingsViewModel.refreshRecordings()
    }

    private fun setupUI() {
        requireView().findViewById<PullDownToRefreshView>(R.id.swipe_refresh_layout).applyLayout {
            recordingsViewModel.refreshRecordings()
        }
        listOf(
            requireView().findViewById<RecyclerView>(R.id.rv_single_recordings),
            requireView().findViewById<RecyclerView>(R.id.rv_series_recordings),
            requireView().findViewById<RecyclerView>(R.id.rv_planned_recordings),
        ).onEach { it.applyHorizontalRecordingsAdapter() }

        // Every RecType gets its title and "show all" label wired to open the matching section
        // screen.
        RecType.values()
            .map { it to getHeadlineTextForMode(it) }
            .forEach { (type, targets) ->
                targets.onEach { tv ->
                    tv.setOnSafeClickListener { navigateToRecordingSection(type) }
                }
            }
    }

    private fun setViewModel() {
        recordingsViewModel.let { vm ->
            observe(vm.getRecordingsAndLoading()) { (recordings, isLoading) -> populateRecordingsLists(recordings, isLoading) }
            observe(vm.getCustomerQuotaInfo()) { populateQuota(it) }
            // Failures arrive as events, so each one is handled once and not replayed after a
            // configuration change.
            observeEvent(vm.failureEvent, ::handleFailure)
        }
    }

    private fun populateRecordingsLists(
        it: RecordingsCombined,
        isLoading: Boolean
    ) {
        val resultsAreEmpty = it.hasEmptyResults

        // prevents "no results" peeking when fetch hasn't ended yet
        requireView().findViewById<ConstraintLayout>(R.id.container_empty_results).visibility =
            if (resultsAreEmpty && !isLoading) View.VISIBLE
            else View.GONE
        // While loading with no results yet, the empty container stays hidden, the progress
        // overlay shows and the lists are hidden.
        requireView().findViewById<FrameLayout>(R.id.pb_loading).visibility =
            if (isLoading) View.VISIBLE
            else View.GONE
        // Every RecyclerView under the refresh layout is shown or hidden together, based only on
        // whether any results exist.
        requireView().findViewById<PullDownToRefreshView>(R.id.swipe_refresh_layout).allChildren
            .filterIsInstance<RecyclerView>()
            .onEach { it.visibility = if (!resultsAreEmpty) View.VISIBLE else View.GONE }
        // Quota visibility is left as it was while loading, so the indicator does not flip between
        // its two placements mid-fetch.
        if (!isLoading) showQuotaInfo(resultsAreEmpty)

        singlesAdapter.recordings = it.singleRecordings
        seriesAdapter.recordings = it.seriesRecordings
        plannedAdapter.recordings = it.plannedRecordings

        // Headlines are toggled per section. For example, with singles present but no planned
        // recordings, only the planned title and its "show all" label are hidden.
        listOf(
            it.singleRecordings to RecType.Single,
            it.seriesRecordings to RecType.Series,
            it.plannedRecordings to RecType.Planned
        ).onEach { (list, type) ->
            getHeadlineTextForMode(type).onEach { tv ->
                tv.visibility = if (list.isNotEmpty()) View.VISIBLE
                else View.GONE
            }
        }
    }

    /**
     * Exactly one of the two quota views is visible: the empty-scenario one when there are no
     * results, otherwise the regular one.
     */
    private fun showQuotaInfo(resultsAreEmpty: Boolean) {
        requireView().findViewById<QuotaIndicatorView>(R.id.storage_info_empty_scenario).visibility =
            if (resultsAreEmpty) View.VISIBLE else View.GONE
        requireView().findViewById<QuotaIndicatorView>(R.id.storage_info).visibility =
            if (resultsAreEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Both quota views get the same info and animate to full opacity, whichever one is currently
     * visible.
     */
    private fun populateQuota(it: QuotaInfo) {
        listOf(
            requireView().findViewById<QuotaIndicatorView>(R.id.storage_info_empty_scenario),
            requireView().findViewById<QuotaIndicatorView>(R.id.storage_info)
        ).onEach { qv ->
            qv.quotaInfo = it
            qv.animate()
                .alpha(1f)
                .setDuration(DEFAULT_DURATION)
                .setStartDelay(DEFAULT_DELAY)
                .start()
        }
    }


    /**
     * Each list scrolls horizontally, shows tiles and routes item taps and selection changes back
     * into this fragment.
     */
    private fun RecyclerView.applyHorizontalRecordingsAdapter() {
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        setHasFixedSize(true)
        adapter = SelectableRecordingAdapter().also {
            it.isToShowTile = true
            it.onShowRecordingDetails = ::dispatchRecordingDetails
            it.dispatchOnSelection = ::dispatchOnSelection
        }
    }

    /**
     * A single recording without media opens nothing, because the if has no else. Every other
     * recording type opens series details.
     */
    private fun dispatchRecordingDetails(it: RecordingItem) {
        when (it.recordingType) {
            RecordingType.Single -> if (it.hasMedia) onShowSingleRecordingDetails(it.media!!)
            else -> onShowSeriesRecordingDetails(it)
        }
    }

    /**
     * A false flag means the current user does not own the recording, so a toast is shown and edit
     * mode is left unchanged. Otherwise edit mode is recomputed from all three selections, so
     * removing the last selected item ends it.
     */
    private fun dispatchOnSelection(it: Boolean) {
        if (!it) {
            requireView().showToastLong(R.string.recordings_current_user_is_not_owner)
        } else {
            manageEditableMode(isSelectModeActive())
        }
    }

    /**
     * The toolbar title is the total selected count across sections. For example, 2 singles, 1
     * series and 0 planned gives "3".
     */
    private fun manageEditableMode(it: Boolean) {
        listOf(singlesAdapter, seriesAdapter, plannedAdapter).onEach { rv -> rv.isEditMode = it }

        if (it) {
            setupToolbar(
                listOf(
                    singlesAdapter.selectedRecordings.size,
                    seriesAdapter.selectedRecordings.size,
                    plannedAdapter.selectedRecordings.size
                ).sum().toString()
            ).withMenu(R.menu.delete_menu)
        } else {
            setupToolbar(getString(R.string.recordings_title)).setNavigationIcon(null)
        }
    }

    private fun onShowSingleRecordingDetails(media: MediaDto) {
        showDetailsOfMediaById(media.id)
    }

    private fun navigateFromMainRecordingPageTo(direction: NavDirections) = navigateSafely(direction)

    /**
     * Series details receive the planned flag, so the same destination serves both recorded and
     * planned series.
     */
    private fun onShowSeriesRecordingDetails(recording: RecordingItem) {
        navigateFromMainRecordingPageTo(
            RecordingsFragmentDirections.actionRecordingsFragmentToSeriesDetailsFragment(
                recording.isPlanned,
                recording.id
            )
        )
    }

    private fun navigateToRecordingSection(sectionType: RecType) {
        navigateFromMainRecordingPageTo(
            RecordingsFragmentDirections.actionRecordingsFragmentToRecordingsSectionFragment(
                sectionType
            )
        )
    }

    /**
     * All three selection lists are handed to the view model in a single call, then edit mode
     * ends. The base implementation's result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.delete_bin) {
            recordingsViewModel.eraseRecordings(
                singlesAdapter.selectedRecordings,
                seriesAdapter.selectedRecordings,
                plannedAdapter.selectedRecordings
            )
            manageEditableMode(false)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With any selection present, back clears all three adapters and consumes the event. Otherwise
     * the base handling decides.
     */
    override fun onBackPressed(): Boolean {
        if (isSelectModeActive()) {
            listOf(singlesAdapter, seriesAdapter, plannedAdapter).onEach { it.clearSelection() }
            return true
        } else {
            return super.onBackPressed()
        }
    }
}
