/*
 * Shows the child recordings of one series, taking the series id and planned flag from navigation
 * arguments and asking the view model for the details once the view exists. The view model's live
 * data feeds the toolbar title, the empty-state container, the quota indicator, the loading
 * overlay and the adapter's list. Failures and completed deletions arrive as one-shot events. The
 * adapter holds the selection, and any non-empty selection counts as edit mode: the toolbar then
 * shows a counter and a delete menu, back press clears the selection, and the delete item sends
 * the selected ids to the view model.
 */
package ch.brironex.tv.features.recordings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.extension.applyLayout
import ch.brironex.tv.extension.isPhoneDevice
import ch.brironex.tv.extension.observe
import ch.brironex.tv.extension.observeEvent
import ch.brironex.tv.extension.showToastLong
import ch.brironex.tv.features.recordings.adapter.ChildRecordingsAdapter
import ch.brironex.tv.features.recordings.adapter.GridAutoSpanLayoutManager
import ch.brironex.tv.features.recordings.quota.QuotaIndicatorView
import ch.brironex.tv.features.recordings.quota.QuotaInfo
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment
import ch.brironex.tv.ui.PullDownToRefreshView

/**
 * When overriddenDependencies is null, or its provider is null, the view model comes from
 * viewModels(); otherwise the provider's result is used.
 */
class SeriesDetailsFragment(private val overriddenDependencies: OverriddenDependencies? = null) : BaseFragment() {

    interface OverriddenDependencies {
        val viewModelProvider: (() -> SeriesDetailsViewModel)?
    }

    override fun layoutId() = R.layout.fragment_recording_section

    private val args: SeriesDetailsFragmentArgs by navArgs()

    private val defaultSeriesDetailsViewModel: SeriesDetailsViewModel by viewModels()

    /**
     * Created on first use, with its selection and details callbacks bound to this fragment's
     * methods, so every later read shares one adapter and one selection.
     */
    private val childRecordingsAdapter: ChildRecordingsAdapter by lazy {
        ChildRecordingsAdapter().apply {
            onShowRecordingDetails = this@SeriesDetailsFragment::onShowRecordingDetails
            dispatchOnSelection = this@SeriesDetailsFragment::dispatchOnSelection
        }
    }

    private val seriesId
        get(): String = args.seriesId

    private val isPlanned
        get(): Boolean = args.isPlanned

    // A view model supplied through the overridden dependencies takes precedence over the default one
    private val overriddenSeriesDetailsViewModel get() = overriddenDependencies?.viewModelProvider?.invoke()
    /**
     * This getter is evaluated on every access, so the provider is invoked each time; observers
     * and later calls reach the same view model only if the provider returns one instance.
     */
    private val seriesDetailsViewModel get() = overriddenSeriesDetailsViewModel ?: defaultSeriesDetailsViewModel

    /**
     * Edit mode is derived from the adapter's selection rather than stored, so clearing the
     * selection also leaves edit mode.
     */
    private val isEditModeActive get() = childRecordingsAdapter.selectedRecordings.isNotEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupUI()
        setupViewModel()
        seriesDetailsViewModel.getSeriesDetails(seriesId, isPlanned)
    }

    override val useAccentColorForStatusBar get() = true

    /**
     * Returning true consumes the back press after clearing the selection; false leaves back
     * handling to the default behaviour.
     */
    override fun onBackPressed() = if (isEditModeActive) {
        childRecordingsAdapter.clearSelection()
        true
    } else {
        false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The selection is not cleared here; it is cleared when the selectedRecordingsDeleted
            // event arrives.
            R.id.delete_bin -> {
                val ids = childRecordingsAdapter.selectedRecordings.map { recordingItem -> recordingItem.id }
                seriesDetailsViewModel.eraseRecordings(ids)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupUI() {
        // Pull-to-refresh reloads with the same series id and planned flag as the first request.
        requireView().findViewById<PullDownToRefreshView>(R.id.swipe_refresh_layout)
            .applyLayout { seriesDetailsViewModel.refreshRecordings(seriesId, isPlanned) }

        requireView().findViewById<RecyclerView>(R.id.rv_child_recordings).apply {
            layoutManager = applyLayoutManagerByDevice()
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            adapter = childRecordingsAdapter
        }
    }

    private fun setupViewModel() = seriesDetailsViewModel.run {
        observe(seriesDetails, ::populateUI)
        observe(customerData, ::showSubQuotaInfo)
        observe(isLoading) { isLoading ->
            requireView().findViewById<FrameLayout>(R.id.pb_loading)
                .visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        observeEvent(failureEvent, ::handleFailure)
        // Clearing the selection after a deletion leaves edit mode.
        observeEvent(selectedRecordingsDeleted) { childRecordingsAdapter.clearSelection() }
    }

    /**
     * Phones get a single-column list. Other devices get a grid that takes the recording tile
     * width as its column width and the small spacing as its horizontal padding, both truncated
     * from float pixels to Int.
     */
    private fun applyLayoutManagerByDevice(): RecyclerView.LayoutManager =
        if (requireContext().isPhoneDevice()) {
            LinearLayoutManager(requireContext())
        } else {
            val minItemWidth =
                resources.getDimension(R.dimen.recording_tile_width).toInt()
            val spaceBetweenItems =
                resources.getDimension(R.dimen.spacing_small).toInt()

            GridAutoSpanLayoutManager(
                context = requireContext(),
                columnWidth = minItemWidth,
                paddingHorizontal = spaceBetweenItems
            )
        }

    @VisibleForTesting
    internal fun dispatchOnSelection(isSelectionPossible: Boolean) {
        // A rejected selection only shows a toast and leaves the toolbar unchanged.
        if (!isSelectionPossible) {
            requireView().showToastLong(R.string.recordings_current_user_is_not_owner)
        } else {
            manageEditableMode(isEditModeActive)
        }
    }

    /**
     * The parameter shadows the property. With three recordings selected, the toolbar title reads
     * "3" and the delete menu is added; otherwise the plain toolbar is restored.
     */
    private fun manageEditableMode(isEditModeActive: Boolean) {
        if (isEditModeActive) {
            setupToolbar(childRecordingsAdapter.numberOfSelectedRecordings.toString()).apply {
                withMenu(R.menu.delete_menu)
            }
        } else {
            setupToolbar()
        }
    }

    @VisibleForTesting
    internal fun populateUI(seriesDetails: SeriesDetails) {
        // A null title becomes an empty string.
        requireView().findViewById<Toolbar>(R.id.insite_toolbar).title = seriesDetails.title.orEmpty()

        // The adapter still receives an empty list, so no stale items remain while the empty-state
        // container is shown.
        requireView().findViewById<LinearLayout>(R.id.container_empty_results).visibility =
            if (seriesDetails.childrenRecordings.isEmpty()) View.VISIBLE else View.GONE

        childRecordingsAdapter.recordings = seriesDetails.childrenRecordings
    }

    @VisibleForTesting
    internal fun showSubQuotaInfo(subQuota: QuotaInfo) =
        requireView().findViewById<QuotaIndicatorView>(R.id.child_storage_info).run {
            quotaInfo = subQuota
            // Fades the indicator to full opacity over DEFAULT_DURATION (500 ms).
            animate()
                .alpha(1f)
                .setDuration(DEFAULT_DURATION)
                .start()
        }

    @VisibleForTesting
    internal fun onShowRecordingDetails(media: MediaDto) {
        // Only the media id is passed on to the base class's details navigation.
        showDetailsOfMediaById(media.id)
    }

    companion object {
        private const val DEFAULT_DURATION = 500L
    }
}
