/*
 * Shows the recordings of one section, chosen by a navigation argument, and lets the user select
 * and delete them. On view creation the toolbar, pull-to-refresh and list are set up, the view
 * model's streams are observed, and only then is the section loaded. The adapter owns the
 * selection and reports changes through dispatchOnSelection. The toolbar, back handling and delete
 * action all read that selection. A delete request goes to the view model, and its delete event
 * clears the selection afterwards.
 */
package ch.brironex.tv.features.recordings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.extension.applyLayout
import ch.brironex.tv.extension.isPhoneDevice
import ch.brironex.tv.extension.isTabletDevice
import ch.brironex.tv.extension.navigateSafely
import ch.brironex.tv.extension.observe
import ch.brironex.tv.extension.observeEvent
import ch.brironex.tv.extension.showToastLong
import ch.brironex.tv.features.recordings.adapter.GridAutoSpanLayoutManager
import ch.brironex.tv.features.recordings.adapter.RecordingItem
import ch.brironex.tv.features.recordings.adapter.RecordingType
import ch.brironex.tv.features.recordings.adapter.SelectableRecordingAdapter
import ch.brironex.tv.features.recordings.quota.QuotaIndicatorView
import ch.brironex.tv.features.recordings.quota.QuotaInfo
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment
import ch.brironex.tv.ui.PullDownToRefreshView

class RecordingSectionFragment(
    private val overriddenDependencies: OverriddenDependencies? = null
) : BaseFragment() {

    /**
     * Lets a caller supply the view model in place of the default one from viewModels(); a null
     * provider or null dependencies fall back to the default.
     */
    interface OverriddenDependencies {
        val viewModelProvider: (() -> RecordingSectionViewModel)?
    }

    private val args: RecordingSectionFragmentArgs by navArgs()
    private val sectionType by lazy { args.sectionType }

    private val defaultRecordingSectionViewModel: RecordingSectionViewModel by viewModels()
    /**
     * Resolved on every access, so with an override the provider is invoked each time and must
     * return the same instance for observers and actions to share state.
     */
    private val recordingSectionViewModel: RecordingSectionViewModel
        get() = overriddenRecordingSectionViewModel ?: defaultRecordingSectionViewModel

    private val overriddenRecordingSectionViewModel: RecordingSectionViewModel?
        get() = overriddenDependencies?.viewModelProvider?.invoke()

    /**
     * Lazy because requireContext() needs an attached fragment; it is first built in setupUI, and
     * tiles are used only on tablets.
     */
    private val recordingSectionAdapter: SelectableRecordingAdapter by lazy {
        SelectableRecordingAdapter().apply {
            isToShowTile = requireContext().isTabletDevice()
            onShowRecordingDetails = ::onShowRecordingDetails
            dispatchOnSelection = ::dispatchOnSelection
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun layoutId() = R.layout.fragment_recording_section

    override val statusBarColor: Int get() = R.color.color_accent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupUI()
        setupViewModel()

        // Runs after setupViewModel, so the observers are registered before the first section data
        // arrives.
        recordingSectionViewModel.loadSectionData(sectionType)
    }

    private fun setupUI() {
        requireView().findViewById<PullDownToRefreshView>(R.id.swipe_refresh_layout).apply {
            applyLayout { recordingSectionViewModel.reloadRecordings() }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_child_recordings).apply {
            layoutManager = applyLayoutManagerPerDeviceType()
            setHasFixedSize(true)
            adapter = recordingSectionAdapter
        }
    }

    private fun setupViewModel() {
        recordingSectionViewModel.apply {
            // The stream delivers details and loading flag as one pair, so the list, toolbar title
            // and empty state are updated together.
            observe(getSectionDetailsAndLoading()) { (sectionDetails, isLoading) ->
                populateSection(sectionDetails, isLoading)
            }
            observe(getQuotaInfo(), ::showSubQuotaInfo)
            observeEvent(getDeleteEvent()) {
                recordingSectionAdapter.clearSelection()
            }
            observeEvent(failureEvent, this@RecordingSectionFragment::handleFailure)
        }
    }

    private fun populateSection(
        sectionDetails: SectionDetails,
        isLoading: Boolean
    ) {
        requireView().findViewById<FrameLayout>(R.id.pb_loading).isVisible = isLoading

        requireView().findViewById<Toolbar>(R.id.insite_toolbar).title =
            getString(sectionDetails.sectionTitleResource)
        // The empty placeholder appears only when the list is empty and no load is running, so it
        // does not show while data is still coming.
        requireView().findViewById<LinearLayout>(R.id.container_empty_results).isVisible =
            sectionDetails.recordingsList.isEmpty() && !isLoading

        recordingSectionAdapter.recordings = sectionDetails.recordingsList
    }

    internal fun showSubQuotaInfo(subQuota: QuotaInfo) {
        requireView().findViewById<QuotaIndicatorView>(R.id.child_storage_info)
            .apply {
                quotaInfo = subQuota
                // Fades the quota indicator to full opacity over DEFAULT_DURATION (500 ms) each
                // time new quota info arrives.
                animate()
                    .alpha(1f)
                    .setDuration(DEFAULT_DURATION)
                    .start()
            }
    }

    /**
     * Phones get a single-column list; other devices get a grid built from the tile width and
     * small spacing, converted to whole pixels by truncation.
     */
    private fun applyLayoutManagerPerDeviceType(): LinearLayoutManager = if (isPhoneDevice()) {
        LinearLayoutManager(requireContext())
    } else {
        GridAutoSpanLayoutManager(
            requireContext(),
            resources.getDimension(R.dimen.recording_tile_width).toInt(),
            resources.getDimension(R.dimen.spacing_small).toInt()
        )
    }

    /**
     * Called by the adapter; false means the user may not select, so a toast is shown and the
     * toolbar is left unchanged, otherwise edit mode follows whether anything is selected.
     */
    internal fun dispatchOnSelection(isSelectionPossible: Boolean) {
        if (!isSelectionPossible) {
            requireView().showToastLong(R.string.recordings_current_user_is_not_owner)
        } else {
            manageEditableMode(editableMode = isEditModeActive())
        }
    }

    private fun manageEditableMode(editableMode: Boolean) {
        if (editableMode) {
            // The toolbar title becomes the selection count, for example "3" for three selected
            // recordings, with the delete menu attached.
            setupToolbar(recordingSectionAdapter.numberOfSelectedRecordings.toString()).withMenu(
                R.menu.delete_menu
            )
        } else {
            setupToolbar()
        }
    }

    internal fun onShowRecordingDetails(recording: RecordingItem) {
        when (recording.recordingType) {
            // A single recording without a media id does nothing when tapped.
            RecordingType.Single -> recording.media?.id?.let {
                showDetailsOfMediaById(it)
            }

            else -> navigateToSeriesDetails(recording.id)
        }
    }

    private fun navigateToSeriesDetails(recordingId: String) {
        // The first argument is true only when this section is the Planned one.
        navigateSafely(
            RecordingSectionFragmentDirections.actionRecordingsSectionFragmentToSeriesDetailsFragment(
                sectionType == RecType.Planned,
                recordingId
            )
        )
    }

    override fun onBackPressed(): Boolean {
        // While a selection exists, back clears it and consumes the press; returning false leaves
        // back handling to the caller.
        if (isEditModeActive()) {
            recordingSectionAdapter.clearSelection()
            return true
        }

        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The selection is not cleared here; it is cleared when the view model emits its
            // delete event.
            R.id.delete_bin -> recordingSectionViewModel.eraseRecordings(
                recordingSectionAdapter.selectedRecordings
            )
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Edit mode has no separate flag and is derived only from the adapter's current selection.
     */
    private fun isEditModeActive() = recordingSectionAdapter.selectedRecordings.isNotEmpty()

    companion object {
        private const val DEFAULT_DURATION: Long = 500L
    }
}
