/*
 * The live TV screen: a list of channels with their current programs, a filter bar for collections
 * and phrase search, and an embedded player that it drives to switch channels. Each filtered
 * program list from AllChannelsViewModel reaches populateChannels. That method submits the visible
 * rows to ProgramsAdapter and then decides whether to select, seek or scroll. Adapter callbacks
 * lead to onChannelSwitch, which records the choice in ChannelSelectedViewModel, resets the filter
 * and sends a play action to QlPlayerViewModel. Player state and recording indicators are
 * collected while resumed, and a 30-second timer reloads the selected channel's EPG. The flags
 * afterResume and channelFilterWasReset carry state from resume and channel switches into the next
 * list update.
 */
package ch.brironex.tv.features.livetv

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.common.ui.ChannelFilterView
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.extension.KeyboardOpenObserver.Companion.reactToKeyboardOpen
import ch.brironex.tv.extension.failureEvent
import ch.brironex.tv.extension.hide
import ch.brironex.tv.extension.isPhoneDevice
import ch.brironex.tv.extension.isTabletDevice
import ch.brironex.tv.extension.navigateSafely
import ch.brironex.tv.extension.observe
import ch.brironex.tv.extension.show
import ch.brironex.tv.features.detail.EventDetailsFragment
import ch.brironex.tv.features.detail.EventDetailsScreenMode
import ch.brironex.tv.features.livetv.model.CollectionItem
import ch.brironex.tv.features.livetv.model.ProgramItem
import ch.brironex.tv.features.livetv.viewmodel.AllChannelsViewModel
import ch.brironex.tv.features.livetv.viewmodel.ChannelSelectedViewModel
import ch.brironex.tv.features.player.revamped.FragmentWithPlayerContainer
import ch.brironex.tv.features.player.revamped.PlayerAwareness
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetRecordingsIndicatorsViewModel
import ch.brironex.tv.player.model.WatchingProgress
import ch.brironex.tv.player.qlplayer.QlPlayerViewModel
import ch.brironex.tv.player.qlplayer.QlPlayerViewModelEvent
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment
import ch.brironex.tv.presentation.platform.WindowResizeMode
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class LiveTVFragment : BaseFragment(), PlayerAwareness {

    private var timer: Timer? = null

    /**
     * Set in onResume and cleared only by the first-load branch of populateChannels. This lets the
     * first list update after a resume that finds ongoing media restore progress or selection
     * exactly once.
     */
    private var afterResume = false
    /**
     * Holds what resetChannelFilter returned during the last channel switch; the next
     * non-filtering list update scrolls back to the channel and clears it.
     */
    private var channelFilterWasReset = false

    /**
     * Every PlayerAwareness member below forwards to this helper, which is bound to the same
     * container id as individualPlayerFragmentContainer.
     */
    private val playerContainer = FragmentWithPlayerContainer(R.id.container_player)

    override val individualPlayerFragmentContainer: Int
        get() = R.id.container_player

    override val allowPlayerInPortrait: Boolean
        get() = playerContainer.allowPlayerInPortrait

    override val windowResizeMode: WindowResizeMode
        get() = WindowResizeMode.AdjustNothing

    override val playerContainerID: Int
        get() = playerContainer.playerContainerID

    override fun shouldHidePlayer(): Boolean {
        return playerContainer.shouldHidePlayer()
    }

    override fun getPlayerBounds(
        screenWidth: Int,
        screenHeight: Int
    ): Rect {
        return playerContainer.getPlayerBounds(
            screenWidth,
            screenHeight
        )
    }

    override fun shouldFitPlayerInBounds(): Boolean {
        return playerContainer.shouldFitPlayerInBounds()
    }

    override fun shouldFitPlayerIntoContainer(): Boolean {
        return playerContainer.shouldFitPlayerIntoContainer()
    }

    /**
     * Snapshot of the layout as inflated, taken in onViewCreated.
     */
    private val inScreenPlayerConstraintSet = ConstraintSet()

    /**
     * Built in onViewCreated from the in-screen set, with the player stretched to the parent's end
     * and bottom.
     */
    private val fullscreenPlayerConstraintSet = ConstraintSet()

    /**
     * Activity-scoped view models share one instance with other fragments of the same activity,
     * while allChannelsViewModel belongs to this fragment alone.
     */
    internal val recordingsIndicatorsViewModel: GetRecordingsIndicatorsViewModel by activityViewModels { defaultViewModelProviderFactory }
    internal val allChannelsViewModel: AllChannelsViewModel by viewModels()
    private val channelSelectedViewModel: ChannelSelectedViewModel by activityViewModels { defaultViewModelProviderFactory }
    internal val playerViewModel: QlPlayerViewModel by activityViewModels { defaultViewModelProviderFactory }

    /**
     * Only changed through setSelectedProgram; onPause sets it to null, so the first selection
     * after resuming counts as a change and opens the channel.
     */
    private var selectedProgram: ProgramItem? = null

    /**
     * Lazy so the callbacks can point back at this fragment; onVideoReselected replays the last
     * selected program without moving the list.
     */
    internal val programsAdapter: ProgramsAdapter by lazy {
        ProgramsAdapter().apply {
            onChannelSwitch = { this@LiveTVFragment.onChannelSwitch(it) }
            showDetailPage = { this@LiveTVFragment.showDetailPage(it) }
            onVideoReselected = { selectedProgram?.also { openByChannelID(it, syncListPosition = false) } }
            requestMediaData = { requestData(it) }
        }
    }

    /**
     * Inclusive count from the indices the scroll listener stores, e.g. first 3 and last 7 give 5.
     */
    internal val numberOfVisiblePrograms: Int
        get() = allChannelsViewModel.lastVisibleIndex - allChannelsViewModel.firstVisibleIndex + 1

    /**
     * Looked up on every access, so it needs a created view; requireView throws
     * IllegalStateException otherwise.
     */
    private val programsLayoutManager: LinearLayoutManager
        get() {
            return requireView().findViewById<RecyclerView>(R.id.rv_event_list).layoutManager as LinearLayoutManager
        }

    //region overrides

    override fun layoutId(): Int = R.layout.fragment_livetv

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.inject(this)

        prepareDetailPageHost(requireActivity().supportFragmentManager)

        reactToViewModelEvents()
    }

    /**
     * Uses the fragment's lifecycleScope, not the view's, so it is launched once from onCreate and
     * outlives view recreation.
     */
    private fun reactToViewModelEvents() {
        // Collected only while resumed; ViewModelEventHandler says which events are handled.
        lifecycleScope.launchWhenResumed {
            playerViewModel.event.collect(ViewModelEventHandler(this@LiveTVFragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root view must be a ConstraintLayout, or the cast throws ClassCastException.
        inScreenPlayerConstraintSet.clone(view as ConstraintLayout)

        // Clearing the dimension ratio and using MATCH_CONSTRAINT lets the player fill to the
        // parent's end and bottom instead of keeping its aspect ratio.
        fullscreenPlayerConstraintSet.apply {
            clone(inScreenPlayerConstraintSet)
            setDimensionRatio(R.id.container_player, null)
            constrainWidth(R.id.container_player, ConstraintSet.MATCH_CONSTRAINT)
            connect(R.id.container_player, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(R.id.container_player, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }

        setUpViewModels()
        initUIComponents()

        // When the keyboard closes while the search field has focus, an empty phrase resets the
        // whole filter; a non-empty phrase is kept and only the focus is dropped.
        reactToKeyboardOpen { isKeyboardVisible ->
            if (!isKeyboardVisible && requireView().findViewById<ChannelFilterView>(R.id.container_channel_filter_bar).isSearchFieldFocused()) {
                if (requireView().findViewById<ChannelFilterView>(R.id.container_channel_filter_bar).filterPhrase.isNullOrEmpty()) {
                    resetChannelFilter()
                } else {
                    requireView().findViewById<ChannelFilterView>(R.id.container_channel_filter_bar).clearEditTextFocus()
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        recordingsIndicatorsViewModel.fetch()
        afterResume = true

        // The refresh timer starts only when the fragment is visible; onPause cancels it.
        if (isVisible) {
            startTimer()
        }

        // Passes false while the player reports an ongoing ad.
        allChannelsViewModel.onResume(!playerViewModel.hasOngoingAd())
    }

    /**
     * The filter is reset and the selection cleared, so a later resume starts from an unfiltered
     * list with no remembered selection. setSelectedProgram(null) opens nothing.
     */
    override fun onPause() {
        super.onPause()
        timer?.cancel()

        resetChannelFilter()
        setSelectedProgram(null)
    }
    //endregion

    //region ViewModel

    private fun setUpViewModels() {
        observe(
            allChannelsViewModel.channelCollections,
            ::handleChannelCollections
        )

        observe(
            allChannelsViewModel.filteredProgramList,
            ::populateChannels
        )

        observe(allChannelsViewModel.isLoading, ::handleProgressBar)

        // The view is written only when its phrase differs from the view model's. This keeps the
        // same value from being pushed back into the field the user is typing in.
        observe(allChannelsViewModel.filteringPhrase) {filterPhrase ->
            if (requireView().findViewById<ChannelFilterView>(R.id.container_channel_filter_bar).filterPhrase != filterPhrase) {
                requireView().findViewById<ChannelFilterView>(R.id.container_channel_filter_bar).filterPhrase = filterPhrase
            }
        }

        failureEvent(
            allChannelsViewModel.failureEvent,
            ::handleFailure
        )

        // Each recordings response is copied into the list view model while the view is resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            recordingsIndicatorsViewModel.response.collect {
                allChannelsViewModel.recordingsIndicators = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            playerViewModel.getChannelIdWithLiveStatus().collect(CurrentChannelCollector(this@LiveTVFragment))
        }

        keepRecordingStatusSynced()
        subscribeToCurrentIdChanges()
    }

    /**
     * Reloads the EPG of each on-screen channel whose program's recording state changed. The first
     * emission is dropped, and each later one is a collection of media ids that is flattened. Each
     * id is mapped to the channel of the adapter row carrying that media; ids with no row are
     * discarded. Example: an emission of [m1, m2] where only m2 is shown, on channel c5, triggers
     * one updateChannelEpg("c5").
     */
    private fun keepRecordingStatusSynced() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            recordingsIndicatorsViewModel.updatedRecordingMedia
                .drop(1)
                .flatMapConcat { it.asFlow() }
                .mapNotNull { media ->
                    programsAdapter.currentList.find { program ->
                        program.mediaInfo.media?.id == media
                    }?.channelInfo?.channelId
                }
                .onEach {
                    Timber.v("Recording status changed")
                }
                .collect {
                    updateChannelEpg(it)
                }

        }
    }

    /**
     * Keeps the selection view model's current-event id in step with whatever media the player
     * reports.
     */
    private fun subscribeToCurrentIdChanges() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            playerViewModel.getMediaID().collect {
                channelSelectedViewModel.storeCurrentEventPlaying(it)
            }
        }
    }
    //endregion

    //region initUIComponents
    private fun initUIComponents() {
        requireView().findViewById<ChannelFilterView>(R.id.container_channel_filter_bar).apply {
            // On phones the player container is hidden while filtering by phrase and shown again
            // in any other bar state.
            onBarChangedState = { state ->
                if (isPhoneDevice()) {
                    requireView().findViewById<FrameLayout>(R.id.container_player).visibility =
                        if (state == ChannelFilterView.FilterState.FILTER_CHANNELS_BY_PHRASE) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
            }

            onAfterTextChanged = {
                allChannelsViewModel.filterByPhrase(it)
            }
        }

        setupAdapter()
        addEventDetailsIfTablet()
    }

    /**
     * Tablets host event details inline in the layout; replace is used, so a repeated call swaps
     * the fragment rather than stacking another.
     */
    private fun addEventDetailsIfTablet() {
        if (isTabletDevice()) {
            childFragmentManager.beginTransaction().replace(
                R.id.cl_detail_page_fragment,
                EventDetailsFragment.byMode(EventDetailsScreenMode.INSITE),
                "EventDetailsFragment"
            ).commit()
        }
    }

    //endregion

    //region Refresh Timer
    private fun startTimer() {
        // The previous timer is cancelled first, so repeated resumes never leave two timers
        // running. The first tick comes after 30 seconds, then every 30 seconds. Each tick hops
        // from the timer thread onto lifecycleScope, which runs on the main thread.
        timer?.cancel()
        timer = Timer(REFRESH_TIMER_TAG, false).also {
            it.scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        lifecycleScope.launch {
                            updateEpgOfCurrentChannel()
                        }
                    }
                },
                REFRESH_TIMER_DELAY,
                REFRESH_TIMER_DELAY
            )
        }
    }

    //endregion

    internal fun handleProgressBar(visibility: Boolean) {
        if (visibility) {
            requireView().findViewById<FrameLayout>(R.id.pb_event_list).show()
        } else {
            requireView().findViewById<FrameLayout>(R.id.pb_event_list).hide()
        }
    }

    /**
     * Wires the bar's three actions: a selection is stored in the view model, edit navigates in
     * EDIT mode with the collection id, and create navigates in CREATE mode with an empty id.
     */
    internal fun handleChannelCollections(channelCollections: List<CollectionItem>) {
        requireView().findViewById<ChannelFilterView>(R.id.container_channel_filter_bar).setupChannelCollections(
            channelCollections,
            { selection, _ -> allChannelsViewModel.storeCollectionSelection(selection) },
            { channels, _ -> navigateToChannelListManagement("EDIT", channels.collectionId) },
            { navigateToChannelListManagement("CREATE", "") }
        )
        val selectedCollection = channelCollections.find { it.isSelected }
        this.updateChannelName(selectedCollection?.name)
    }

    /**
     * Falls back to the all-channels label when no collection is selected or its name is empty.
     */
    private fun updateChannelName(channelName: String?) {
        val name: String = if (channelName.isNullOrEmpty()) {
            requireContext().getString(R.string.all_channel_collections)
        } else {
            channelName
        }
        requireView().findViewById<ChannelFilterView>(R.id.container_channel_filter_bar).setChannelName(name)
    }

    private fun setupAdapter() {

        requireView().findViewById<RecyclerView>(R.id.rv_event_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = programsAdapter

            // Records the first and last visible positions, which numberOfVisiblePrograms and
            // isChannelVisible rely on.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = requireView().findViewById<RecyclerView>(R.id.rv_event_list)?.layoutManager as LinearLayoutManager
                    allChannelsViewModel.firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
                    allChannelsViewModel.lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
                }
            })

            // Without an item animator, frequent list resubmissions and EPG refreshes redraw rows
            // without change animations.
            itemAnimator = null
        }
    }

    /**
     * Does nothing unless resumed. Marks the channel as selected, scrolls to it if asked, and
     * switches playback only when the program has media.
     */
    private fun openByChannelID(program: ProgramItem, syncListPosition: Boolean) {
        if (!isResumed) return

        programsAdapter.currentSelectionId = program.channelInfo.channelId
        if (syncListPosition) {
            scrollToChannelPosition(program.channelInfo.channelId)
        }

        program.mediaInfo.media?.let { onChannelSwitch(it) }
    }

    private fun isCurrentlyFiltering(): Boolean {
        return requireView().findViewById<ChannelFilterView>(R.id.container_channel_filter_bar)?.filterState == ChannelFilterView.FilterState.FILTER_CHANNELS_BY_PHRASE
    }

    /**
     * Opens the channel only for a new, non-null value, and scrolls to it unless a phrase filter
     * is active; the field is updated in every case.
     */
    private fun setSelectedProgram(value: ProgramItem?) {
        if (value != selectedProgram) {
            value?.let {
                openByChannelID(it, syncListPosition = !isCurrentlyFiltering())
            }
        }
        selectedProgram = value
    }

    /**
     * The adapter receives only visible items. Everything inside the callback runs after the new
     * list has been committed, so positions and currentList reflect it.
     */
    internal fun populateChannels(programs: List<ProgramItem>) {

        programsAdapter.submitList(programs.filter { it.isVisible }) {

            if (!isResumed) return@submitList

            // Also true for an empty list, so the empty placeholder shows when there are no rows
            // at all.
            val areListEmpty = programs.all { !it.isVisible }
            requireView().findViewById<FrameLayout>(R.id.live_container_empty_list)?.visibility = if (areListEmpty) View.VISIBLE else View.GONE

            // While the user is scrolling, no selection or scroll changes are made, so the list is
            // not pulled away under their finger.
            if (requireView().findViewById<RecyclerView>(R.id.rv_event_list).scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                return@submitList
            }

            // A channel id passed in the navigation arguments is used once and stored as the last
            // selection, so the lookup below picks it.
            consumeChannelIfPresentInNavigationArgs()?.let {
                channelSelectedViewModel.storeChannelSelected(it)
            }

            // Searches the full list, hidden items included, and stops when the list is empty.
            val program = getLastSelectedOrFirstProgram(programs) ?: return@submitList

            val isCollectionSelectionOngoing = allChannelsViewModel.isCollectionSelectionOngoing

            with(program) {
                // True only for a program with ongoing media, right after a resume or during a
                // collection switch.
                val isFirstLoadWithMedia = hasOngoingMediaLoaded && (afterResume || isCollectionSelectionOngoing)

                val channelId = channelInfo.channelId

                when {
                    isFirstLoadWithMedia -> {
                        // A known watching progress is restored by seeking instead of
                        // re-selecting. Either way, a pending collection switch is marked
                        // finished.
                        val watchingProgress = playerViewModel.getWatchingProgress(this)
                        if (watchingProgress != null) {
                            playerViewModel.execute(SeekToProgressAction(watchingProgress))
                            if (isCollectionSelectionOngoing) {
                                allChannelsViewModel.collectionSelectionFinished()
                            }
                        } else {
                            setSelectedProgram(this)
                            if (isCollectionSelectionOngoing) {
                                allChannelsViewModel.collectionSelectionFinished()
                            }
                        }
                        afterResume = false
                    }

                    else -> {
                        // A program without loaded media gets its EPG requested and is scrolled
                        // into view.
                        if (!hasOngoingMediaLoaded) {
                            updateChannelEpg(channelId)
                            scrollToChannelPosition(channelId)
                        }

                        // While filtering by phrase the list stays at the top; otherwise a pending
                        // filter reset scrolls back to the channel once.
                        if (isCurrentlyFiltering()) {
                            scrollToTop()
                        } else {
                            when {
                                channelFilterWasReset -> {
                                    scrollToChannelPosition(channelId)
                                    channelFilterWasReset = false
                                }

                                // For a channel other than the one in the player, its EPG is
                                // reloaded and it is marked selected, scrolling only if its row is
                                // off-screen.
                                channelId != programsAdapter.currentChannelInPlayer -> {
                                    updateChannelEpg(channelId)
                                    programsAdapter.currentSelectionId = channelId

                                    if (!allChannelsViewModel.isChannelVisible(programsAdapter.currentlySelectedPosition)) {
                                        scrollToChannelPosition(channelId)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by the refresh timer; does nothing when no channel is selected.
     */
    internal fun updateEpgOfCurrentChannel() {
        programsAdapter.currentSelectionId?.let { updateChannelEpg(it) }
    }

    /**
     * Removes the key after reading it, so later list updates and a recreated fragment with the
     * same arguments do not apply it again. Returns null when there are no arguments or no such
     * key.
     */
    private fun consumeChannelIfPresentInNavigationArgs(): String? {
        return arguments?.let { args ->
            val key = getString(R.string.navigation_live_tv_channel_id)
            val value = args.getString(key)

            value?.also {
                args.remove(key)
            }
        }
    }

    /**
     * Prefers the program of the last selected channel id and otherwise uses the first program;
     * returns null for an empty list.
     */
    private fun getLastSelectedOrFirstProgram(programs: List<ProgramItem>): ProgramItem? {
        return with(channelSelectedViewModel.lastChannelSelected.value) {
            programs.find { it.channelInfo.channelId == this }
        } ?: programs.firstOrNull()
    }

    /**
     * Offset 0 puts the channel's row at the top of the list.
     */
    private fun scrollToChannelPosition(channelId: String) {
        programsLayoutManager.scrollToPositionWithOffset(allChannelsViewModel.calculateIndexOfVisibleChannel(channelId), 0)
    }

    private fun scrollToTop() {
        programsLayoutManager.scrollToPosition(0)
    }

    private fun navigateToChannelListManagement(mode: String, collectionId: String) {
        findNavController().navigateSafely(LiveTVFragmentDirections.actionLiveTVFragmentToChannelListManagementNavGraph(mode, collectionId))
    }

    /**
     * Throws if the media has no channel (NullPointerException) or no id
     * (IllegalArgumentException). Selection and current event are stored before the filter is
     * reset. The reset's result is kept for the next populateChannels pass.
     */
    internal fun onChannelSwitch(media: MediaDto) {
        val channelId = media.channel!!.id
        channelSelectedViewModel.storeChannelSelected(channelId)

        val mediaID = requireNotNull(media.id)
        channelSelectedViewModel.storeCurrentEventPlaying(mediaID)

        channelFilterWasReset = resetChannelFilter()
        playerViewModel.execute(ChannelSwitchPlayAction(media))
    }

    internal fun showDetailPage(mediaId: String) {
        showDetailsOfMediaById(mediaId)
    }

    internal fun requestData(programItem: ProgramItem) {
        updateChannelEpg(programItem.channelInfo.channelId)
    }

    private fun updateChannelEpg(channelId: String) {
        allChannelsViewModel.loadMediaForProgram(channelId)
    }

    /**
     * The back press counts as consumed only when resetting the filter returns true.
     */
    override fun onBackPressed(): Boolean {
        return resetChannelFilter()
    }

    internal fun resetChannelFilter(): Boolean {
        return requireView().findViewById<ChannelFilterView>(R.id.container_channel_filter_bar).resetState()
    }

    companion object {
        /**
         * Milliseconds: both the initial delay and the period of the EPG refresh timer, i.e. 30
         * seconds.
         */
        private const val REFRESH_TIMER_DELAY = 30_000L
        private const val REFRESH_TIMER_TAG = "ReFRESH-TiMER"
    }
}
