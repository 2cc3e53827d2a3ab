/*
 * Loads, refreshes and deletes a customer's recordings and exposes them with the recording quota
 * as LiveData for the screen. Three recording lists (singles, series, planned) are fetched through
 * GetRecordingsInteractor, mapped to RecordingItem objects and published together as one
 * RecordingsCombined value, paired with the shared isLoading flag from BaseViewModel. Quota data
 * comes from GetQuotaInfoInteractor and is reloaded after each refresh. Deletions go through
 * DeleteRecordingInteractor in separate coroutines, and errors from every interactor go to
 * handleFailure. All LiveData writes pass through the private update extension.
 */
package ch.brironex.tv.features.recordings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.recordings.DeleteRecordingInteractor
import ch.brironex.tv.domain.interactor.recordings.GetQuotaInfoInteractor
import ch.brironex.tv.domain.interactor.recordings.GetRecordingsInteractor
import ch.brironex.tv.domain.interactor.recordings.SeriesRecording
import ch.brironex.tv.domain.interactor.recordings.SingleRecording
import ch.brironex.tv.features.recordings.adapter.RecordingItem
import ch.brironex.tv.features.recordings.adapter.RecordingType
import ch.brironex.tv.features.recordings.adapter.toItem
import ch.brironex.tv.features.recordings.quota.QuotaInfo
import ch.brironex.tv.presentation.platform.BaseViewModel
import ch.brironex.tv.utils.DualLiveDataCombiner
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class RecordingsViewModel @Inject constructor(
    internal val getRecordingsInteractor: GetRecordingsInteractor,
    internal val deleteRecordingInteractor: DeleteRecordingInteractor,
    private val getQuotaInfoInteractor: GetQuotaInfoInteractor
) : BaseViewModel() {
    /**
     * Exposed as LiveData but backed by MutableLiveData, so only the update extension below can
     * write to it, and outside callers can only read.
     */
    private val customerQuotaInfo: LiveData<QuotaInfo> = MutableLiveData()
    internal val recordings: LiveData<RecordingsCombined> = MutableLiveData()
    /**
     * Pairs the latest recordings with the loading flag so one observer can get both at once.
     */
    private val recordingsAndLoading: LiveData<Pair<RecordingsCombined, Boolean>> =
        DualLiveDataCombiner(recordings, isLoading) { recordingsCombined: RecordingsCombined, loading: Boolean ->
            recordingsCombined to loading
        }

    /**
     * The quota load runs in its own coroutine, so its collect does not hold up getAllRecordings,
     * which launches its own coroutine.
     */
    init {
        viewModelScope.launch {
            getCustomerData()
        }
        getAllRecordings()
    }

    fun getCustomerQuotaInfo(): LiveData<QuotaInfo> {
        return customerQuotaInfo
    }

    fun getRecordingsAndLoading(): LiveData<Pair<RecordingsCombined, Boolean>> {
        return recordingsAndLoading
    }

    private fun getAllRecordings() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                isLoading.update(true)
                // Each list is turned into a filtered flow first, so the combine below only ever
                // sees the results that handleAndFilterOutFailures passes through.
                val singlesFlow = getRecordingsInteractor.loadSingles().handleAndFilterOutFailures()
                val seriesFlow = getRecordingsInteractor.loadSeries().handleAndFilterOutFailures()
                val plannedFlow = getRecordingsInteractor.loadPlanned().handleAndFilterOutFailures()
                // combine waits until all three flows have emitted once, then emits again whenever
                // any one of them emits, reusing the latest values of the other two. The mapping
                // runs on Dispatchers.Default through flowOn, while collecting stays on the main
                // context.
                combine(
                    singlesFlow,
                    seriesFlow,
                    plannedFlow
                ) { singlesResource, seriesResource, plannedResource ->
                    RecordingsCombined(
                        singlesResource.data.map { mapRecordingItem(it) },
                        seriesResource.data.map { mapRecordingItem(it) },
                        plannedResource.data.map { mapRecordingItem(it) }
                    )
                }.flowOn(Dispatchers.Default)
                    .collect { recordingsCombined ->
                        isLoading.update(false)
                        // The loading flag is cleared before the new recordings are published.
                        this@RecordingsViewModel.recordings.update(recordingsCombined)
                    }
            }
        }
    }

    private suspend fun getCustomerData() {
        getQuotaInfoInteractor.loadQuotaInfo()
            .collect { quotaInfoResponse ->
                when (quotaInfoResponse) {
                    is Resource.Success -> {
                        // Builds the quota from the total and used minutes. Loading results are
                        // ignored and errors go to handleFailure.
                        customerQuotaInfo.update(
                            QuotaInfo.createHighLevelQuotaInfo(
                                quotaInfoResponse.data.totalMinutes,
                                quotaInfoResponse.data.usedMinutes
                            )
                        )
                    }
                    is Resource.Error -> handleFailure(quotaInfoResponse.failure)
                    is Resource.Loading -> Unit
                }
            }
    }

    fun refreshRecordings() {
        // The spinner only shows when the current recordings report hasEmptyResults. Otherwise the
        // old list stays visible while the reload runs.
        if (recordings.value?.hasEmptyResults == true) {
            isLoading.update(true)
        }
        viewModelScope.launch {
            // The reloaded data is discarded here. This combine only clears isLoading once all
            // three reload flows have emitted.
            combine(
                getRecordingsInteractor.reloadSingles(),
                getRecordingsInteractor.reloadSeries(),
                getRecordingsInteractor.reloadPlanned()
            ) { _, _, _ ->
                isLoading.update(false)
            }.collect()
            // Runs only after the combined reload flow completes, so the quota is fetched after
            // the recordings.
            getCustomerData()
        }
    }

    /**
     * Only SingleRecording and SeriesRecording map to items. Any other type throws
     * TypeCastException, which ends the combine in getAllRecordings.
     */
    internal fun mapRecordingItem(recording: Any): RecordingItem = when (recording) {
        is SingleRecording -> recording.toItem()
        is SeriesRecording -> recording.toItem()
        else -> throw TypeCastException("Invalid recordings type")
    }

    fun eraseRecordings(
        singleSelectedRecordings: List<RecordingItem>,
        seriesSelectedRecordings: List<RecordingItem>,
        plannedSelectedRecordings: List<RecordingItem>
    ) {
        deleteSingle(singleSelectedRecordings)
        deleteSeries(seriesSelectedRecordings)

        // Planned items are split by type. For example, three planned items, two Single and one
        // Series, send the two Single ids to deleteSingle and cancel the one Series.
        deleteSingle(plannedSelectedRecordings.filter { it.recordingType == RecordingType.Single })
        cancelSeries(plannedSelectedRecordings.filter { it.recordingType == RecordingType.Series })
    }

    /**
     * Items are cancelled one after another in a single coroutine. Each cancel flow is collected
     * to the end before the next one starts. isLoading is true only while the latest emission is
     * Loading.
     */
    private fun cancelSeries(plannedSeriesRecordings: List<RecordingItem>) {
        viewModelScope.launch {
            plannedSeriesRecordings.forEach { recordingItem ->
                deleteRecordingInteractor.cancelRecording(recordingItem.id).collect {
                    isLoading.update(it is Resource.Loading)
                    if (it is Resource.Error) {
                        handleFailure(it.failure)
                    }
                }
            }
        }
    }

    /**
     * Works like cancelSeries, but it deletes series recordings one by one.
     */
    private fun deleteSeries(seriesSelectedRecordings: List<RecordingItem>) {
        viewModelScope.launch {
            seriesSelectedRecordings.forEach { recordingItem ->
                deleteRecordingInteractor.deleteSeries(recordingItem.id).collect {
                    isLoading.update(it is Resource.Loading)
                    if (it is Resource.Error) {
                        handleFailure(it.failure)
                    }
                }
            }
        }
    }

    /**
     * Unlike the series paths, all ids go in a single deleteSingles call. An empty list still
     * makes that call.
     */
    private fun deleteSingle(singleSelectedRecordings: List<RecordingItem>) {
        viewModelScope.launch {
            deleteRecordingInteractor.deleteSingles(singleSelectedRecordings.map { it.id })
                .collect {
                    isLoading.update(it is Resource.Loading)
                    if (it is Resource.Error) {
                        handleFailure(it.failure)
                    }
                }
        }
    }

    // Writes to a LiveData exposed read-only; it must be backed by a MutableLiveData.
    private fun <T> LiveData<T>.update(value: T) {
        // Throws IllegalArgumentException if the receiver is not a MutableLiveData.
        require(this is MutableLiveData<T>) { "Use only on fields backed by MutableLiveData." }
        this.value = value
    }
}
