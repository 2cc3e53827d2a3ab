/*
 * Shows a scrollable program guide of channels and their events, with a channel filter bar, day
 * jump buttons and a date picker. Channel lists come from AllChannelsViewModel into the shared
 * EPGData, and the guide view asks for a channel's events of a day through its load listener.
 * Those events are served from a small in-memory cache or fetched through
 * GetChannelWithEventsByDayViewModel. Every batch is merged with the latest recordings map before
 * drawing, so recording badges follow recording updates. Selected channels are stored in an
 * activity-scoped view model, which lets the guide scroll back to the last channel on resume.
 */
package ch.brironex.tv.features.tvguide

import android.app.DatePickerDialog
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ch.brironex.tv.common.ui.ChannelFilterView
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.traxis.model.MediaDto.RecordingState.*
import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.data.traxis.model.toMediaDto
import ch.brironex.tv.data.utils.Clock
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.data.utils.cache.MemoryCache
import ch.brironex.tv.extension.CombinedIdlingResources
import ch.brironex.tv.extension.KeyboardOpenObserver.Companion.reactToKeyboardOpen
import ch.brironex.tv.extension.failureEvent
import ch.brironex.tv.extension.navigateSafely
import ch.brironex.tv.extension.observe
import ch.brironex.tv.features.livetv.model.CollectionItem
import ch.brironex.tv.features.livetv.viewmodel.AllChannelsViewModel
import ch.brironex.tv.features.livetv.viewmodel.ChannelSelectedViewModel
import ch.brironex.tv.features.player.revamped.NoEmbeddedPlayerAllowed
import ch.brironex.tv.features.player.revamped.PlayerAwareness
import ch.brironex.tv.features.traxis.viewmodel.channels.GetChannelWithEventsByDayViewModel
import ch.brironex.tv.features.traxis.viewmodel.recordings.GetRecordingsIndicatorsViewModel
import ch.brironex.tv.player.domain.MediaId
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment
import ch.brironex.tv.presentation.platform.WindowResizeMode
import com.squareup.picasso.Picasso
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_tvguide.*
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import se.melravel.tvepg.epg.EPGData
import se.melravel.tvepg.epg.EPGScrollListener
import se.melravel.tvepg.epg.misc.EPGUtil

/**
 * Player awareness is delegated to NoEmbeddedPlayerAllowed.
 */
class TVGuideFragment: BaseFragment(), PlayerAwareness by NoEmbeddedPlayerAllowed {

    @Inject
    lateinit var combinedIdlingResources: CombinedIdlingResources

    override fun layoutId(): Int = R.layout.fragment_tvguide

    @Inject
    lateinit var picasso: dagger.Lazy<Picasso>

    /**
     * A reference is kept so an open dialog can be dismissed before a new one is shown, and
     * rebuilt after a configuration change.
     */
    private var datePickerDialog: DatePickerDialog? = null

    override val windowResizeMode: WindowResizeMode =
        WindowResizeMode.AdjustNothing

    private val eventsViewModel: GetChannelWithEventsByDayViewModel by viewModels()

    private val allChannelsViewModel: AllChannelsViewModel by viewModels()
    /**
     * Both this and channelSelectedViewModel are activity-scoped, so their state is shared with
     * other screens of the same activity and survives this fragment.
     */
    private val recordingsIndicatorsViewModel: GetRecordingsIndicatorsViewModel by activityViewModels { defaultViewModelProviderFactory }

    private val channelSelectedViewModel: ChannelSelectedViewModel by activityViewModels { defaultViewModelProviderFactory }

    private val epgData: EPGData
        get() = allChannelsViewModel.epgData

    /**
     * Holds converted event maps under "serviceRef#DAY" keys, with at most CACHE_MAX_SIZE entries.
     */
    private val memoryCache = MemoryCache(Clock(), CACHE_MAX_SIZE)

    private val calendar: Calendar = TimeUtils.calendar
    private val today: Calendar = TimeUtils.calendar
    private var DAY: TimeUtils.DAY = TimeUtils.DAY.TODAY
    /**
     * The date the cache was last emptied on; null until the first load, so the first load always
     * clears it.
     */
    private var cacheDay: LocalDate? = null

    /**
     * Keyed by event id; lookups try both a media's full id and its idWithoutImi.
     */
    private val eventIdToRecordingMap = HashMap<String, Recording>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This sets the process-wide default locale, not just this fragment's, and it is set again
        // on configuration changes.
        Locale.setDefault(Locale.GERMAN)
        appComponent.inject(this)
    }

    @VisibleForTesting
    internal fun getSelectedChannelIndex(): Int =
        channelSelectedViewModel.lastChannelSelected.value
            ?.let { allChannelsViewModel.calculateIndexOfVisibleChannel(it) }
            ?: 0 // if user never selected channel, start from first item

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViewModels()
        setHasOptionsMenu(true)
        setUpData()

        setUpButtons()
        setUpListeners()

        // Each edit in the search field becomes a filter phrase, and the filteringPhrase observer
        // then applies it to the guide.
        channel_filter_bar.onAfterTextChanged = {
            allChannelsViewModel.filterByPhrase(it)
        }
        allChannelsViewModel.loadCollections()

        reactToKeyboardOpen { isKeyboardOpen ->
            if (!isKeyboardOpen) {
                if (channel_filter_bar.isSearchFieldFocused()) {
                    channel_filter_bar.clearEditTextFocus()
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // The Lazy creates Picasso on its first get(); the guide gets it again on each start.
        epg.setPicasso(picasso.get())
    }

    override fun onResume() {
        super.onResume()
        recordingsIndicatorsViewModel.fetch()

        allChannelsViewModel.onResume()
        // The guide's timer runs only while the fragment is resumed; onPause stops it.
        epg?.triggerTimer(true)
        epg?.scrollToChannel(getSelectedChannelIndex())
    }

    override fun onPause() {
        // Selection is kept while the details dialog is shown, so the highlighted event stays in
        // place behind it.
        if (!isDetailsDialogVisible) {
            epg?.clearMediaSelection()
        }
        super.onPause()
        epg?.triggerTimer(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Locale.setDefault(Locale.GERMAN)
        // A dialog still on screen is rebuilt by showDatePicker, which dismisses the old one and
        // reopens on the date kept in calendar.
        datePickerDialog?.let {
            if (it.isShowing) {
                showDatePicker()
            }
        }
    }

    private fun setUpViewModels() {
        observe(allChannelsViewModel.allChannelsOfCollection, ::setUpGrid)
        observe(allChannelsViewModel.filteringPhrase) { phrase ->
            epgData.setQuery(phrase)
            // A non-empty query starts results at the top, and clearing it goes back to the
            // selected channel.
            if (phrase.isNotEmpty()) epg.scrollToTop() else epg.scrollToChannel(getSelectedChannelIndex())
            epg.recalculateAndRedraw(true)
        }
        observe(allChannelsViewModel.resetSearchEvent) { channel_filter_bar.resetState() }
        observe(allChannelsViewModel.epgData.channelCountAsLiveData) { channelCount ->
            guide_container_empty_list.isVisible = (channelCount == 0)
        }
        observe(allChannelsViewModel.selectedCollectionId, ::updateChannelName)
        failureEvent(allChannelsViewModel.failureEvent, ::handleFailure)

        observe(allChannelsViewModel.channelCollections, ::handleChannelCollections)
        failureEvent(eventsViewModel.failureEvent, ::handleFailure)

        // Collection pauses while the view is not resumed and stops when the view lifecycle ends,
        // so handleRecordingsMap never runs on a destroyed view.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            recordingsIndicatorsViewModel.response
                .onEach { recordingsMap ->
                    handleRecordingsMap(recordingsMap)
                }
                .collect()
        }
    }

    private fun updateChannelName(channelName: String?) {
        // A null or empty name falls back to the "all channel collections" label.
        channel_filter_bar.setChannelName(
            channelName
                ?.ifEmpty { null }
                ?: requireContext().getString(R.string.all_channel_collections)
            )
    }

    private fun loadEvents(serviceRef: String, DAY: TimeUtils.DAY) {
        this.DAY = DAY
        // DAY's string form is parsed as "yyyy-MM-dd'T'HH:mm'Z'", so a value of another form makes
        // Joda throw IllegalArgumentException here.
        setDate(DAY.toString())
        // The cache is keyed by relative day, so it is emptied once the calendar day has changed.
        val today = TimeUtils.now().toLocalDate()
        if (today != cacheDay) {
            memoryCache.clear()
            cacheDay = today
        }
        // A channel and day are looked up together, e.g. "svc1#" followed by DAY's string form.
        val params = "$serviceRef#$DAY"
        @Suppress("UNCHECKED_CAST")
        val events = memoryCache.get(params) as Map<String, List<MediaDto>>?
        if (events != null) {
            // Cached maps still pass through handleEvents, so a cache hit is merged with the
            // current recordings again rather than keeping the state it was stored with.
            handleEvents(events)
        } else {
            fetchEvents(serviceRef, DAY)
        }
    }

    private fun fetchEvents(serviceRef: String, DAY: TimeUtils.DAY) {
        eventsViewModel.getChannelWithEventsByDay(serviceRef, DAY) { payload ->
            val dtos = payload.mapValues { channelWithMedias ->
                channelWithMedias.value.mapNotNull { it.toMediaDto() }
            }
            handleEvents(dtos)
        }
    }

    @VisibleForTesting
    internal fun handleRecordingsMap(recordingsMap: Map<String, Recording>) {
        Log.d("REC_UPDATE", "TVGuide ${recordingsMap.size} recordings")
        // replace the known recordings with the latest state
        eventIdToRecordingMap.clear()
        eventIdToRecordingMap.putAll(recordingsMap)
        epg.forceLoadVisibleChannels()
    }

    private fun handleEvents(events: Map<String, List<MediaDto>>) {
        // Events that arrive while the fragment is hidden are neither drawn nor cached.
        if (!isVisible)
            return
        drawEpg(updateEventsWithRecInfo(events))
    }

    // Maps recording info.
    private fun updateEventsWithRecInfo(events: Map<String, List<MediaDto>>): Map<String, List<MediaDto>> {
        // Every event is copied, and one with no matching recording has its recording cleared and
        // its state set to NOT_RECORDED, so a recording removed since the last load loses its
        // badge.
        return events.mapValues { entry ->
            entry.value.map { mediaDto ->
                findByMediaId(eventIdToRecordingMap, mediaDto.mediaId)
                    ?.let { recording ->
                        mediaDto.copy(
                            recording = recording,
                            recordingState = getRecordingState(recording)
                        )
                    }
                    ?: mediaDto.copy(
                        recording = null,
                        recordingState = getRecordingState(null)
                    )
            }
        }
    }

    private fun findByMediaId(recordings: Map<String, Recording>, mediaId: MediaId) =
        listOf(mediaId.id, mediaId.idWithoutImi).firstOrNull { recordings.containsKey(it) }
            ?.let { recordings[it] }

    /**
     * Order of the branches matters: a failed child recording yields FAILED, not a series state,
     * and a planned child recording yields SERIES_PLANNED, not PLANNED.
     */
    private fun getRecordingState(recording: Recording?): MediaDto.RecordingState = when {
        recording == null -> NOT_RECORDED
        recording.isFailed() -> FAILED
        recording.isChildRecording && recording.isPlanned() -> SERIES_PLANNED
        recording.isChildRecording && recording.isCompleted() -> SERIES_COMPLETED
        recording.isPlanned() -> PLANNED
        recording.isCompleted() -> COMPLETED
        else -> NOT_RECORDED
    }

    private fun drawEpg(events: Map<String, List<MediaDto>>) {
        // The key is built from the first channel key in the map, in the same form loadEvents
        // reads; the map must not be empty, since keys.first() throws NoSuchElementException on an
        // empty map.
        val params = "${events.keys.first()}#$DAY"
        memoryCache.put(params, events)
        epgData.updateData(events)
        epg?.setEPGData(epgData)
        epg?.redraw(false)
    }

    private fun setUpGrid(channels: Map<String, Channel>) {
        // Channels are set before scrolling so the selected index is computed against the new
        // list.
        epgData.setChannels(channels)
        epg?.setEPGData(epgData)
        epg?.scrollToChannel(getSelectedChannelIndex())
    }

    private fun setUpData() {
        epg?.setEPGData(epgData)
        // The date button starts at the current time; scrolling and the date picker later replace
        // its text.
        btn_datepicker.text = EPGUtil.getDate(
            timeUtils.get().currentTimeMillis()
        )
    }

    @VisibleForTesting
    internal fun handleChannelCollections(collections: List<CollectionItem>) {

        // Picking a collection stores it in the view model, and the list then reaches the guide
        // through the allChannelsViewModel observers.
        channel_filter_bar.setupChannelCollections(
            list = collections,
            channelSelection = { selectedCollection, itemPosition ->
                allChannelsViewModel.storeCollectionSelection(selectedCollection)
            },
            channelEditing = { channelCollectionItem, itemPosition ->
                navigateToChannelListManagement(
                    "EDIT",
                    channelCollectionItem.collectionId
                )
            },
            createPlaylistRequested = {
                navigateToChannelListManagement(
                    "CREATE",
                    ""
                )
            }
        )
        // show name of the selected collection in the filter bar
        updateChannelName(collections.find { it.isSelected }?.name)
    }

    private fun setUpButtons() {
        btn_primetime_start.setBackgroundResource(R.drawable.ic_button_primetime_triangle)
        btn_primetime.setBackgroundResource(R.drawable.ic_button_arrow_left)
        btn_primetime.setPadding(0, 0, 0, 0)

        btn_now.setBackgroundResource(R.drawable.ic_button_arrow_right)
        btn_now.setPadding(0, 0, 0, 0)
        btn_now_start.setBackgroundResource(R.drawable.ic_button_now_triangle)
    }

    private fun setUpListeners() {
        // The guide's requests for a channel and day enter the fragment here and go on to
        // loadEvents.
        epg.setEPGLoadListener { serviceRef, day -> loadEvents(serviceRef, day) }
        epg.setEPGScrollListener(object : EPGScrollListener {
            override fun onScroll(scrollTime: String) {
                // Views of the synthetic layout are looked up through the fragment's view, so the
                // callback stops early once that view is gone.
                if (view == null) {
                    Log.e(
                        TAG,
                        "EPGScrollListener.onScroll called when Fragment's view is null."
                    )
                    return
                }

                btn_datepicker.text = scrollTime
            }

            override fun moveDay(leftTitle: String, rightTitle: String, DAY: TimeUtils.DAY) {
                if (view == null) {
                    Log.e(
                        TAG,
                        "EPGScrollListener.moveDay called when Fragment's view is null."
                    )
                    return
                }

                // Sets the default right label and shows the left button; for the three day values
                // handled below, setJumpMarksTitles then replaces both labels.
                setJumpMarksVisibility(View.VISIBLE, "20:15")
                when (DAY) {
                    TimeUtils.DAY.YESTERDAY -> setJumpMarksTitles(leftTitle, rightTitle)
                    TimeUtils.DAY.TOMORROW -> setJumpMarksTitles(leftTitle, rightTitle)
                    TimeUtils.DAY.TODAY -> setJumpMarksTitles(leftTitle, rightTitle)
                    else -> {}
                }
            }
        })

        epg?.setEPGClickListener { _: Int, _: Int, eventModel: MediaDto? ->
            if (eventModel == null) return@setEPGClickListener
            Log.d(
                TAG,
                "Selected event " + eventModel.name
            )
            // Only events with an id open details, and only those also mark their channel as
            // selected for the next resume.
            eventModel.id?.let {
                showDetailsOfMediaById(it)
                setChannelOfMediaAsSelected(eventModel)
            }
        }

        btn_primetime.setOnClickListener {
            epg.jump(true)
        }

        btn_now.setOnClickListener {
            epg.jump(false)
        }

        btn_datepicker.setOnClickListener {
            showDatePicker()
        }
    }

    private fun setChannelOfMediaAsSelected(media: MediaDto) {
        media.channel?.id?.let { channelId ->
            channelSelectedViewModel.storeChannelSelected(channelId)
        }

    }

    private fun showDatePicker() {
        // nothing to pick while no EPG data is loaded
        if (!epgData.hasData()) {
            return
        }

        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        datePickerDialog?.dismiss()
        val selectedDialog = DatePickerDialog(
            requireContext(),
            { view, year, monthOfYear, dayOfMonth ->
                calendar[year, monthOfYear] = dayOfMonth
                val dt = DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0)
                btn_datepicker.text = EPGUtil.getDate(dt.millis)
                // The guide scrolls to midnight of the chosen day.
                epg.scrollBy(dt.millis)
            },
            year,
            month,
            day
        )
        datePickerDialog = selectedDialog
        selectedDialog.datePicker.firstDayOfWeek = Calendar.MONDAY
        // Only dates within DAYS_OFFSET days before or after today can be picked, e.g. 1 to 15 of
        // a month when today is the 8th.
        selectedDialog.datePicker.minDate =
            DateTime(today.timeInMillis).minusDays(DAYS_OFFSET).millis
        selectedDialog.datePicker.maxDate =
            DateTime(today.timeInMillis).plusDays(DAYS_OFFSET).millis
        selectedDialog.show()
    }

    private fun setJumpMarksTitles(leftTitle: String, rightTitle: String) {
        btn_primetime.visibility = View.VISIBLE
        btn_primetime_start.visibility = View.VISIBLE
        btn_now.visibility = View.VISIBLE
        btn_now_start.visibility = View.VISIBLE

        btn_primetime.text = leftTitle
        btn_now.text = rightTitle
        // An empty title hides the button and its marker with INVISIBLE, not GONE, so the layout
        // keeps their space.
        if (leftTitle == "") {
            btn_primetime_start.visibility = View.INVISIBLE
            btn_primetime.visibility = View.INVISIBLE
        }
        if (rightTitle == "") {
            btn_now.visibility = View.INVISIBLE
            btn_now_start.visibility = View.INVISIBLE
        }
    }

    private fun setJumpMarksVisibility(
        visibility: Int,
        rightText: String
    ) {
        btn_primetime.visibility = visibility
        btn_now.text = rightText
    }

    private fun setDate(time: String) {
        val fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm'Z'")
        val date = fmt.parseDateTime(time)
        calendar[date.year, date.monthOfYear - 1] = date.dayOfMonth + 1
    }

    private fun navigateToChannelListManagement(mode: String, collectionId: String) {
        navigateSafely(
            TVGuideFragmentDirections.actionTVGuideFragmentToChannelListManagementNavGraph(
                mode,
                collectionId
            )
        )
    }

    override fun onBackPressed(): Boolean {
        // Back is reported as handled only when resetState reports that the filter bar had state
        // to clear.
        return channel_filter_bar.resetState()
    }

    companion object {
        private const val TAG = "TVGuideFragment"
        /**
         * Range in days on each side of today for the date picker.
         */
        private const val DAYS_OFFSET = 7
        /**
         * Maximum number of channel-and-day entries held in memoryCache.
         */
        private const val CACHE_MAX_SIZE = 50
    }
}
