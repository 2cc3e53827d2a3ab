/*
 * Loads one recordings section (single, series or planned), shows it, deletes the recordings the
 * user picks and exposes the customer's recording quota. loadSectionData records the section type
 * and collects the matching interactor flow. Each emission updates the shared isLoading flag, and
 * a Success is mapped into SectionDetails. The section details are combined with isLoading for the
 * list, and with the customer quota for the quota bar. The quota is fetched at construction and
 * again after every reload. Deleting and reloading read the stored section type, so
 * loadSectionData must be called before them.
 */
package ch.brironex.tv.features.recordings

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.Resource.Error
import ch.brironex.tv.domain.interactor.Resource.Loading
import ch.brironex.tv.domain.interactor.Resource.Success
import ch.brironex.tv.domain.interactor.recordings.DeleteRecordingInteractor
import ch.brironex.tv.domain.interactor.recordings.GetQuotaInfoInteractor
import ch.brironex.tv.domain.interactor.recordings.GetRecordingsInteractor
import ch.brironex.tv.domain.interactor.recordings.SeriesRecording
import ch.brironex.tv.domain.interactor.recordings.SingleRecording
import ch.brironex.tv.features.recordings.adapter.RecordingItem
import ch.brironex.tv.features.recordings.adapter.RecordingType
import ch.brironex.tv.features.recordings.adapter.toItem
import ch.brironex.tv.features.recordings.quota.QuotaInfo
import ch.brironex.tv.livedata.Event
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseViewModel
import ch.brironex.tv.utils.DualLiveDataCombiner
import javax.inject.Inject
import kotlin.TypeCastException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Holds the interactors' raw results without a type; each entry must be a SingleRecording or a
 * SeriesRecording, or mapRecordingItem throws.
 */
private typealias SectionDataModel = List<Any?>

open class RecordingSectionViewModel @Inject constructor(
    private val getRecordingsInteractor: GetRecordingsInteractor,
    private val deleteRecordingInteractor: DeleteRecordingInteractor,
    private val getQuotaInfoInteractor: GetQuotaInfoInteractor
) : BaseViewModel() {

    // Set only by loadSectionData and read by the quota combiner, eraseRecordings and
    // reloadRecordings; reading it before the first loadSectionData throws
    // UninitializedPropertyAccessException.
    private lateinit var sectionType: RecType
    private val sectionDetails = MutableLiveData<SectionDetails>()
    private val deleteEvent = MutableLiveData<Event<Unit>>()
    // Pairs the section details with the loading flag inherited from BaseViewModel, so the view
    // gets both in one observable.
    private val sectionDetailsAndLoading =
        DualLiveDataCombiner(sectionDetails, isLoading) { sectionDetails, isLoading ->
            Pair(sectionDetails, isLoading)
        }
    private val customerQuotaInfo = MutableLiveData<QuotaInfo>()
    // For the Single section, highlightedMinutes is set to the total length of the listed
    // recordings, e.g. 90 and 30 minutes give 120. A recording with no media counts as 0. Other
    // sections pass the customer quota through unchanged.
    private val quotaInfo =
        DualLiveDataCombiner(customerQuotaInfo, sectionDetails) { quotaInfo, sectionDetails ->
            if (sectionType == RecType.Single) {
                val usedQuota = sectionDetails.recordingsList.sumBy {
                    (it.media?.minutesDifferenceStartToEnd ?: 0L).toInt()
                }
                quotaInfo.copy(highlightedMinutes = usedQuota)
            } else
                quotaInfo
        }

    // Quota loading starts here, apart from any section, so the quota can arrive before or after
    // the section data.
    init {
        viewModelScope.launch {
            getCustomerData()
        }
    }

    open fun getDeleteEvent(): LiveData<Event<Unit>> = deleteEvent
    open fun getSectionDetailsAndLoading(): LiveData<Pair<SectionDetails, Boolean>> =
        sectionDetailsAndLoading

    open fun getQuotaInfo(): LiveData<QuotaInfo> = quotaInfo

    // Storing the type first makes later deletes and reloads, and the quota calculation, act on
    // the same section. Each call launches a new collection.
    open fun loadSectionData(sectionType: RecType) {
        this.sectionType = sectionType
        when (sectionType) {
            RecType.Single -> loadSingle()
            RecType.Series -> loadSeries()
            RecType.Planned -> loadPlanned()
            else -> {
                /* NOP */
            }
        }
    }

    /**
     * Load singles recordings details
     */
    private fun loadSingle() {
        viewModelScope.launch {
            getRecordingsInteractor.loadSingles().collect {
                val loading = isLoading
                // isLoading is exposed as read-only LiveData, so it is checked to be mutable
                // before writing; otherwise require throws IllegalArgumentException and the
                // collection ends. The flag is true only while a Loading is being emitted, and
                // becomes false on Success or Error.
                require(loading is MutableLiveData<Boolean>) { "Use only on fields backed by MutableLiveData." }
                loading.value = it is Loading

                // Loading needs no further work because the flag was already set above.
                when (it) {
                    is Success -> mapSeriesDetails(R.string.recordings_single_title, it.data)
                    is Error -> handleFailure(it.failure)
                    is Loading -> Unit
                }
            }
        }
    }

    /**
     * Load series recordings details
     */
    private fun loadSeries() {
        viewModelScope.launch {
            getRecordingsInteractor.loadSeries().collect {
                val loading = isLoading
                require(loading is MutableLiveData<Boolean>) { "Use only on fields backed by MutableLiveData." }
                loading.value = it is Loading
                when (it) {
                    is Success -> mapSeriesDetails(R.string.recordings_series_title, it.data)
                    is Error -> handleFailure(it.failure)
                    is Loading -> Unit
                }
            }
        }
    }

    /**
     * Load planned recordings (Combination of singles + series)
     */
    private fun loadPlanned() {
        viewModelScope.launch {
            getRecordingsInteractor.loadPlanned().collect {
                val loading = isLoading
                require(loading is MutableLiveData<Boolean>) { "Use only on fields backed by MutableLiveData." }
                loading.value = it is Loading
                when (it) {
                    is Success -> mapSeriesDetails(R.string.recordings_planned_title, it.data)
                    is Error -> handleFailure(it.failure)
                    is Loading -> Unit
                }
            }
        }
    }

    /**
     * Map different type of recording list to section details
     */
    private fun mapSeriesDetails(@StringRes title: Int, recordings: SectionDataModel) {
        // Setting the value on the main-thread viewModelScope also makes the quota combiner
        // recompute the highlighted minutes for the Single section.
        sectionDetails.value = SectionDetails(title, recordings.map {
            mapRecordingItem(it)
        })
    }

    // Sends the selected items to the delete path of the section that is currently loaded.
    open fun eraseRecordings(recordingList: List<RecordingItem>) {
        when (sectionType) {
            RecType.Single -> deleteSingleRecordings(recordingList)
            RecType.Series -> deleteSeriesRecordings(recordingList)
            RecType.Planned -> deletePlannedRecordings(recordingList)
            else -> {
                /* NOP */
            }
        }
    }

    private fun deleteSingleRecordings(recordingList: List<RecordingItem>) {
        viewModelScope.launch {
            deleteRecordingInteractor.deleteSingles(recordingList.map {
                it.id
            }).collectDeletedEvent()
        }
    }

    private fun deleteSeriesRecordings(recordingList: List<RecordingItem>) {
        viewModelScope.launch {
            deleteRecordingInteractor.deleteSeries(recordingList.map {
                it.id
            }).collectDeletedEvent()
        }
    }

    // The planned list mixes both kinds of recording, so it is split by recordingType. Singles are
    // deleted and series are cancelled, in two separate coroutines that run side by side, so a
    // mixed selection can fire deleteEvent twice.
    private fun deletePlannedRecordings(recordingList: List<RecordingItem>) {
        recordingList.filter {
            it.recordingType == RecordingType.Single
        }.also {
            deleteSingleRecordings(it)
        }
        recordingList.filter {
            it.recordingType == RecordingType.Series
        }.also {
            cancelSeries(it)
        }
    }

    private fun cancelSeries(recordingList: List<RecordingItem>) {
        viewModelScope.launch {
            deleteRecordingInteractor.cancelSeries(recordingList.map {
                it.id
            }).collectDeletedEvent()
        }
    }

    // Shared collector for every delete and cancel flow. It keeps isLoading in step, and on
    // Success it posts a one-shot Event so observers react only once per completed request.
    private suspend fun <T> Flow<Resource<T>>.collectDeletedEvent() = this.collect {
        val loading = isLoading
        require(loading is MutableLiveData<Boolean>) { "Use only on fields backed by MutableLiveData." }
        loading.value = it is Loading
        when (it) {
            is Success -> deleteEvent.value = Event(Unit)
            is Error -> handleFailure(it.failure)
            is Loading -> Unit
        }
    }

    /**
     * Reload the recordings of the current section and the quota info
     */
    fun reloadRecordings() {
        // The reload flows are collected only to run them to completion, and their emissions are
        // thrown away here. Because collect suspends, the quota is fetched only after the reload
        // has finished.
        viewModelScope.launch {
            when (sectionType) {
                RecType.Single -> getRecordingsInteractor.reloadSingles().collect()
                RecType.Series -> getRecordingsInteractor.reloadSeries().collect()
                RecType.Planned -> getRecordingsInteractor.reloadPlanned().collect()
                else -> {
                    /* NOP */
                }
            }
            getCustomerData()
        }
    }

    // Turns a raw entry into a list item by its runtime type; for example, a SeriesRecording goes
    // through its own toItem. An entry of any other type, including null, throws TypeCastException
    // and ends the collecting coroutine.
    private fun mapRecordingItem(recording: Any?): RecordingItem =
        when (recording) {
            is SingleRecording -> recording.toItem()
            is SeriesRecording -> recording.toItem()
            else -> throw TypeCastException("Not supported recordings type")
        }

    // Unlike the section loaders, this does not touch isLoading. A Success builds a QuotaInfo from
    // the total and used minutes, and that value feeds the quota combiner.
    private suspend fun getCustomerData() {
        getQuotaInfoInteractor.loadQuotaInfo().collect {
            when (it) {
                is Success -> customerQuotaInfo.value = QuotaInfo.createHighLevelQuotaInfo(it.data.totalMinutes, it.data.usedMinutes)
                is Error -> handleFailure(it.failure)
                is Loading -> Unit
            }
        }
    }
}
