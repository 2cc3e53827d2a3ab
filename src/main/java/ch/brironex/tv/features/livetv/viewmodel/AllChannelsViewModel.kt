/*
 * Backs a live-TV channel screen: it loads channel collections, tracks which collection is
 * selected, and exposes that collection's programs filtered by a search phrase. A replayed trigger
 * flow, collected from init, reloads channel lists through the repository and publishes them as
 * collection items with an "all channels" entry first. When the selection combiner settles on a
 * collection, its programs are copied into a thread-safe working list. Per-channel coroutine jobs
 * fill that list with live media and recording state and repost a snapshot after each update. The
 * visible-index setters cancel jobs for channels scrolled out of view, and a profile observer
 * resets search after a profile change.
 */
package ch.brironex.tv.features.livetv.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.data.repository.ChannelRepository
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.traxis.model.ChannelList
import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.domain.interactor.channels.GetProgramLiveAndRecordingInteractor
import ch.brironex.tv.domain.interactor.channels.StoreChannelListUseCase
import ch.brironex.tv.domain.interactor.recordings.model.RecordingsIndicatorHelper
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.features.livetv.model.CollectionItem
import ch.brironex.tv.features.livetv.model.ProgramItem
import ch.brironex.tv.features.livetv.model.toChannelCollection
import ch.brironex.tv.features.livetv.model.toProgram
import ch.brironex.tv.features.livetv.model.updateData
import ch.brironex.tv.livedata.Event
import ch.brironex.tv.presentation.platform.BaseViewModel
import ch.brironex.tv.utils.DualLiveDataCombiner
import ch.brironex.tv.utils.LiveDataCombiner
import ch.brironex.tv.utils.scn
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import se.melravel.tvepg.epg.EPGData
import se.melravel.tvepg.epg.misc.EPGDataImpl

class AllChannelsViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val storeChannelListUseCase: StoreChannelListUseCase,
    private val getProgramLiveAndRecordingInteractor: GetProgramLiveAndRecordingInteractor,
    private val permRepository: PermRepository
) : BaseViewModel() {
    /**
     * Media-loading jobs keyed by channel id; an entry is replaced only when its job is no longer
     * active, and finished jobs stay in the map.
     */
    private val jobs = HashMap<String, Job>()
    private val collectionsAvailable: LiveData<List<CollectionItem>> = MutableLiveData()
    private val wasCollectionSelected: LiveData<Boolean> = MutableLiveData()

    private val selectedProgramsList: LiveData<List<ProgramItem>> = MutableLiveData()
    /**
     * Written from IO coroutines in loadMediaForProgram and read on the main thread; copy-on-write
     * lets index lookups and iteration run while entries are replaced.
     */
    private val concurrentProgramList = CopyOnWriteArrayList<ProgramItem>()

    private val allChannels: LiveData<Map<String, Channel>> = MutableLiveData()
    private val collections: LiveData<List<ChannelList>> = MutableLiveData(emptyList())
    val selectedCollectionId: LiveData<String> = MutableLiveData()

    /**
     * replay = 1 with DROP_OLDEST keeps only the latest request, so emit never suspends and a
     * trigger sent before the collector starts is still delivered.
     */
    private val getChannelListsTrigger = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val epgData: EPGData = EPGDataImpl()
    val filteringPhrase: LiveData<String> = MutableLiveData("")
    /**
     * Each read builds a new mapped LiveData; for example "BBC One" becomes "BBCOne".
     */
    private val filteringPhraseWithoutSpaces: LiveData<String>
        get() = filteringPhrase.map { query ->
            query.replace(" ", "")
        }

    val resetSearchEvent: LiveData<Event<Unit>> = MutableLiveData()

    private val profileObserver by lazy { ProfileObserver() }

    /**
     * Each read builds a new combiner. A blank id or an id with no matching list yields the full
     * channel map; otherwise the matching list's entries are keyed by their id.
     */
    val allChannelsOfCollection: LiveData<Map<String, Channel>>
        get() =
            LiveDataCombiner(allChannels, collections, selectedCollectionId) { channels, channelLists, selectedCollectionID ->
                if (selectedCollectionID.isBlank()) {
                    return@LiveDataCombiner channels
                }

                val collection = channelLists.find { it.id == selectedCollectionID }
                if (collection == null) {
                    Log.w(
                        scn,
                        "selectedCollectionID $selectedCollectionID not found in collections."
                    )
                    return@LiveDataCombiner channels
                }
                collection.associateBy { it.id }
            }

    private var currentlySelectedCollection: CollectionItem? = null

    /**
     * Each read builds a new combiner whose mapping also calls setCurrentlySelectedCollection, so
     * programs are refreshed only while this LiveData is observed. With id "news" matching an
     * item, only that item is selected; with "" or an unknown id, only the all-channels entry is.
     */
    val channelCollections: LiveData<List<CollectionItem>>
        get() = DualLiveDataCombiner(
            collectionsAvailable,
            selectedCollectionId
        ) { collections, selectedCollectionID ->
            // With no matching collection the "all channels" entry counts as selected
            val prefixAllChannelsCollectionAsSelected =
                collections.none { it.collectionId == selectedCollectionID }

            return@DualLiveDataCombiner collections.map { collection ->
                collection.copy(
                    isSelected = collection.collectionId == selectedCollectionID ||
                            (collection.isAllChannels && prefixAllChannelsCollectionAsSelected) ||
                            (collection.isAllChannels && selectedCollectionID.isBlank())
                )
            }.also { list ->
                list.find { it.isSelected }.let { if (this.currentlySelectedCollection != it) setCurrentlySelectedCollection(it) }
            }
        }

    /**
     * Items are compared with equals, so a reload that changes the selected item's programs also
     * counts as a new selection and refills the list.
     */
    private fun setCurrentlySelectedCollection(value: CollectionItem?) {
        if (currentlySelectedCollection != value) {
            currentlySelectedCollection = value
            reactToChannelCollectionSelected(value?.collectionId.orEmpty())
        }
    }

    /**
     * Programs come from the current collectionsAvailable value, not from the passed item; a null
     * item becomes "" here.
     */
    private fun reactToChannelCollectionSelected(selectedCollectionID: String) {
        val programs =
            collectionsAvailable.value?.find { it.collectionId == selectedCollectionID }?.programsList
                ?: emptyList()
        concurrentProgramList.run {
            clear()
            addAll(programs)
        }
        require(wasCollectionSelected is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
        // Stays true until collectionSelectionFinished resets it; isCollectionSelectionOngoing
        // reads it.
        wasCollectionSelected.value = true
        require(selectedProgramsList is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
        // A snapshot copy is posted so later in-place updates of the working list do not change a
        // list observers already hold.
        selectedProgramsList.value = concurrentProgramList.toList()
    }


    val filteredProgramList: LiveData<List<ProgramItem>>
        get() {
            return DualLiveDataCombiner(
                selectedProgramsList,
                filteringPhraseWithoutSpaces
            ) { selectedProgramList, filteringPhrase ->
                AllChannelsViewModelFiltering.filterPrograms(
                    selectedProgramList,
                    filteringPhrase
                )
            }
        }

    fun loadCollections() {
        viewModelScope.launch {
            getChannelListsTrigger.emit(Unit)
        }
    }

    /**
     * transformLatest cancels an in-flight load when a new trigger arrives. The loading flag is
     * set on Main, the repository runs on IO, the mapping on Default, and the collect block in
     * viewModelScope.
     */
    private suspend fun createLoadChannelListsFlow() {
        getChannelListsTrigger.transformLatest {
            val loading = isLoading
            require(loading is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
            loading.value = true
            emitAll(channelRepository.loadChannelLists().flowOn(Dispatchers.IO))
        }.flowOn(Dispatchers.Main).handleAndFilterOutFailures().map {
            val channelLists = it.data.channelLists
            val channelsMap = it.data.allChannels
            val selectedChannelsID = it.data.current?.id.orEmpty()

            // postValue is needed because this map runs on Dispatchers.Default.
            require(collections is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
            collections.postValue(channelLists)
            require(allChannels is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
            allChannels.postValue(channelsMap)
            require(selectedCollectionId is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
            selectedCollectionId.postValue(selectedChannelsID)

            // add the all channels collection
            val allChannelsCollection =
                CollectionItem.createAllChannelsCollection(channelsMap.map { (_, channel) ->
                    channel.toProgram()
                }, selectedChannelsID.isEmpty())

            val channelCollections =
                channelLists.map { channelList ->
                    channelList.toChannelCollection()
                }.toMutableList()

            channelCollections.apply {
                // The all-channels entry is always placed at index 0, ahead of the stored lists.
                add(0, allChannelsCollection)
            }
            channelCollections
        }.flowOn(Dispatchers.Default).collect { channelCollections ->
            val loading = isLoading
            require(loading is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
            // Assigned directly because collect runs in viewModelScope on the main dispatcher.
            loading.value = false
            require(collectionsAvailable is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
            collectionsAvailable.value = channelCollections
        }
    }

    /**
     * Updates the selection locally before persisting; the success branch does nothing and
     * failures go to handleFailure.
     */
    private fun storeChannelList(selectedCollectionID: String) {
        require(selectedCollectionId is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
        selectedCollectionId.value = selectedCollectionID
        storeChannelListUseCase.invoke(selectedCollectionID) { result ->
            result.either(::handleFailure) {
            }
        }
    }

    /**
     * Returns -1 when the channel is not in the working list.
     */
    fun calculateIndexOfVisibleChannel(channelID: String): Int = concurrentProgramList.indexOfFirst { program ->
        program.channelInfo.channelId == channelID
    }

    fun storeCollectionSelection(collectionItem: CollectionItem) {
        if (collectionItem.isAllChannels) {
            // All channels are stored as an empty id, which both combiners treat as "show
            // everything".
            storeChannelList("")
        } else {
            storeChannelList(selectedCollectionID = collectionItem.collectionId)
        }
    }

    fun filterByPhrase(text: String) {
        require(filteringPhrase is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
        filteringPhrase.value = text
    }

    private fun cancelJobForChannel(channelId: String) {
        jobs[channelId]?.cancel()
    }

    /**
     * Moving forward cancels the jobs that left the top; for example 3 to 7 cancels positions 3,
     * 4, 5 and 6. Moving backward cancels nothing, and a stored -1 skips cancellation.
     */
    var firstVisibleIndex = 0
        set(value) {
            if (field != -1) {
                var i = field
                while (i < value) {
                    cancelJob(i)
                    i++
                }
            }
            field = value
        }

    /**
     * Shrinking cancels positions past the new end, clamped to the list size; for example 12 to 8
     * with 20 programs cancels 9 to 12. Growing gives an empty range.
     */
    var lastVisibleIndex = 0
        set(value) {
            if (field != -1) {
                for (i in (value + 1)..minOf(field, concurrentProgramList.size - 1)) {
                    cancelJob(i)
                }
            }
            field = value
        }

    fun loadMediaForProgram(channelId: String) {
        // Only one active job per channel; repeated calls while it runs are ignored.
        if (jobs[channelId]?.isActive == true) {
            return
        }

        jobs[channelId] = viewModelScope.launch(Dispatchers.IO) {
           // Uses the recordingsIndicators value current at launch; later changes reach this job
           // only through a reload.
           getProgramLiveAndRecordingInteractor.load(channelId, recordingsIndicators).handleAndFilterOutFailures()
                .collect { programLiveDetail ->
                    concurrentProgramList.find { it.channelInfo.channelId == channelId }
                        ?.let { program ->
                            val channel = program.channelInfo.channel
                            val media = programLiveDetail.data.media.copy(channel = channel)
                            val recordingState =
                                RecordingsIndicatorHelper.getRecordingState(programLiveDetail.data.recording)
                            // The index is looked up again because the list may have been refilled
                            // by a selection change since find ran; if the channel is gone, the
                            // update is dropped.
                            val indexOfVisibleProgram = calculateIndexOfVisibleChannel(channelId)
                            if (indexOfVisibleProgram < 0) return@let
                            concurrentProgramList[indexOfVisibleProgram] =
                                program.updateData(media, recordingState)
                            require(selectedProgramsList is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
                            // postValue because this runs on Dispatchers.IO.
                            selectedProgramsList.postValue(concurrentProgramList.toList())
                        }
                }
        }
    }

    /**
     * Every assignment, even of an equal map, triggers a channel-list reload.
     */
    var recordingsIndicators: Map<String, Recording> = emptyMap()
        set(value) {
            field = value
            loadCollections()
        }

    val isCollectionSelectionOngoing: Boolean
        get() = wasCollectionSelected.value!!

    init {
        // The collect never completes, so it runs for the ViewModel's lifetime; because the
        // trigger replays, loadCollections calls made before it starts are not lost.
        viewModelScope.launch {
            createLoadChannelListsFlow()
        }
        permRepository.observeUserDataChange(profileObserver)
    }

    fun onResume(shouldRefreshPlayback: Boolean = true) {
        if (shouldRefreshPlayback) {
            // Force a refresh of the programs.
            (selectedProgramsList as MutableLiveData<List<ProgramItem>>).postValue(selectedProgramsList.value)
            loadCollections()
        }
    }

    fun collectionSelectionFinished() {
        require(wasCollectionSelected is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
        wasCollectionSelected.value = false
    }

    fun isChannelVisible(channelIdIndex: Int) = channelIdIndex <= lastVisibleIndex && firstVisibleIndex <= channelIdIndex

    private fun cancelJob(position: Int) {
        // Positions at or beyond the list size are ignored, so the index setters can pass stale
        // positions.
        if (concurrentProgramList.size > position) {
            concurrentProgramList[position]?.let { program ->
                cancelJobForChannel(program.channelInfo.channelId)
            }
        }
    }

    /**
     * Registered in init; the first profile id notification is dropped, and each later one clears
     * the EPG query and the filter phrase and emits a reset event.
     */
    private inner class ProfileObserver : PermRepository.OnUserDetailsUpdated {
        // The first profile id notification is ignored
        var skippedFirst = false

        override fun onNewProfileId(profileId: String) {
            if (!skippedFirst) {
                skippedFirst = true
                return
            }

            viewModelScope.launch {
                epgData.setQuery("")
                filterByPhrase("")
                require(resetSearchEvent is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
                resetSearchEvent.postValue(Event(Unit))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the observer registered in init so the repository no longer calls into this
        // cleared ViewModel.
        permRepository.stopObservingDataChange(profileObserver)
    }
}
