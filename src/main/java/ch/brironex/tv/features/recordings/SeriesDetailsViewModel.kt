/*
 * A view model that loads one recording series with its child recordings and the customer's
 * recording quota, and deletes selected recordings, publishing results through LiveData.
 * getSeriesDetails combines a series flow and a children flow into SeriesDetails for
 * seriesDetails. The quota loads at construction and again after refreshRecordings, and
 * customerData pairs it with seriesDetails to highlight the series' minutes. The public LiveData
 * fields are read-only in type but backed by MutableLiveData and written through updateValue.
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
import ch.brironex.tv.features.recordings.adapter.toItem
import ch.brironex.tv.features.recordings.quota.QuotaInfo
import ch.brironex.tv.livedata.Event
import ch.brironex.tv.presentation.platform.BaseViewModel
import ch.brironex.tv.utils.DualLiveDataCombiner
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class SeriesDetailsViewModel @Inject constructor(
        private val getRecordingsInteractor: GetRecordingsInteractor,
        private val deleteRecordingInteractor: DeleteRecordingInteractor,
        private val getQuotaInfoInteractor: GetQuotaInfoInteractor
) : BaseViewModel() {

    open val seriesDetails: LiveData<SeriesDetails> = MutableLiveData()
    open val selectedRecordingsDeleted: LiveData<Event<Boolean>> = MutableLiveData()
    private val customerQuotaInfo: MutableLiveData<QuotaInfo> = MutableLiveData()
    /**
     * Highlighted minutes come from the summed durations of this series' children; a child with
     * null media counts as 0. Example: children of 30, 45 and null minutes give
     * highlightedMinutes = 75.
     */
    open val customerData: LiveData<QuotaInfo> = DualLiveDataCombiner(customerQuotaInfo, seriesDetails) { quotaData, seriesDetails ->
        quotaData.copy(highlightedMinutes = seriesDetails.childrenRecordings.sumBy { it.media?.minutesDifferenceStartToEnd?.toInt() ?: 0 })
    }

    init {
        // Launched in init, so the quota request starts as soon as the view model is built, before
        // any series is requested.
        viewModelScope.launch {
            loadCustomerData()
        }
    }

    open fun getSeriesDetails(seriesId: String, isPlanned: Boolean) {
        viewModelScope.launch { withContext(Dispatchers.Main) {
            isLoading.updateValue(true)
            val seriesRes = getRecordingsInteractor.getSeries(seriesId, isPlanned).handleAndFilterOutFailures()
            val childrenRecordingsRes = getRecordingsInteractor.loadChildren(seriesId, isPlanned).handleAndFilterOutFailures()

            // combine emits once both flows have emitted, then again on each new value from
            // either. A series with null data maps to null, and filterNotNull drops it, so
            // seriesDetails is not cleared.
            val details = combine(seriesRes, childrenRecordingsRes) { series, children ->
                series.data?.toSeriesDetailsItem(children.data)
            }.filterNotNull().flowOn(Dispatchers.Default)

            details.collect {
                // isLoading clears only when a non-null combined item arrives.
                isLoading.updateValue(false)
                seriesDetails.updateValue(it)
            }
        } }
    }

    /**
     * Suspends until the quota flow completes. Success replaces the quota built from total and
     * used minutes, Error goes to handleFailure, and other states are ignored.
     */
    private suspend fun loadCustomerData() {
        getQuotaInfoInteractor.loadQuotaInfo().collect {
            if (it is Resource.Success) {
                customerQuotaInfo.value = QuotaInfo.createHighLevelQuotaInfo(it.data.totalMinutes, it.data.usedMinutes)
            } else if (it is Resource.Error) {
                handleFailure(it.failure)
            }
        }
    }

    fun refreshRecordings(seriesId: String, isPlanned: Boolean) {
        viewModelScope.launch {
            // The empty collect runs the reload flow to completion, so the quota reload below
            // starts only afterwards.
            getRecordingsInteractor.reloadChildren(seriesId, isPlanned).collect { }
            loadCustomerData()
        }
    }

    open fun eraseRecordings(selectedRecordings: List<String>) {
        viewModelScope.launch {
            deleteRecordingInteractor.deleteSingles(selectedRecordings).collect {
                // isLoading is true only while the resource is Loading and false for Success or
                // Error.
                isLoading.updateValue(it is Resource.Loading)
                if (it is Resource.Success) {
                    // Wrapped in Event as a one-time signal for the deletion result.
                    selectedRecordingsDeleted.updateValue(Event(true))
                } else if (it is Resource.Error){
                    handleFailure(it.failure)
                }
            }
        }

    }

    // Writes to a LiveData exposed read-only; it must be backed by a MutableLiveData.
    private fun <T> LiveData<T>.updateValue(value: T) {
        require(this is MutableLiveData<T>) { "Use only on fields backed by MutableLiveData." }
        this.value = value
    }

    /**
     * Keeps the series' own fields and converts each child with toItem, in the same order.
     */
    private fun SeriesRecording.toSeriesDetailsItem(childrenRecordings: List<SingleRecording>): SeriesDetails  =
         SeriesDetails(id, title, isPrivate, numberOfChildren, isPlanned,
                 childrenRecordings.map { it.toItem() })
}
