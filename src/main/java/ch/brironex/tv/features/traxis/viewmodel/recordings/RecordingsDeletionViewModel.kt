/*
 * Runs recording deletion and cancellation requests through DeleteRecordingInteractor and turns
 * each emitted Resource into UI state. Each public method launches a coroutine in viewModelScope,
 * collects the interactor's flow and passes every emission, with the caller's mediaId, to
 * handleResult, which sets the waiting flag, fires an event and publishes the mediaId on success,
 * or hands the failure to handleFailure.
 */
package ch.brironex.tv.features.traxis.viewmodel.recordings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.recordings.DeleteRecordingInteractor
import ch.brironex.tv.livedata.Event
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class RecordingsDeletionViewModel @Inject constructor(
    private val deleteRecordingInteractor: DeleteRecordingInteractor,
) : BaseViewModel() {
    val isWaitingResponse = MutableLiveData<Boolean>(false)
    var deleteRecordingEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    /**
     * Exposed read-only; handleResult casts it back to MutableLiveData to publish the affected
     * media id after a success.
     */
    val mediaId: LiveData<String?> = MutableLiveData()

    fun deleteSingleRecording(mediaId: String?, recordingId: String) {
        viewModelScope.launch {
            deleteRecordingInteractor.deleteSingle(recordingId).collect { result ->
                handleResult(result, mediaId)
            }
        }
    }

    fun deleteSeriesRecording(mediaId: String?, recordingId: String) {
        viewModelScope.launch {
            deleteRecordingInteractor.deleteSeries(recordingId).collect { result ->
                handleResult(result, mediaId)
            }
        }
    }

    fun cancelRecording(mediaId: String?, recordingId: String) {
        viewModelScope.launch {
            deleteRecordingInteractor.cancelRecording(recordingId).collect { result ->
                handleResult(result, mediaId)
            }
        }
    }

    private fun handleResult(result: Resource<String>, mediaId: String?) {
        // Recomputed on every emission, so a Success or Error clears the flag a Loading set.
        isWaitingResponse.value = result is Resource.Loading
        if (result is Resource.Success) {
            deleteRecordingEvent.value = Event(Unit)
            val mediaIdData = this.mediaId
            // Throws IllegalArgumentException if mediaId is ever backed by a non-mutable LiveData.
            require(mediaIdData is MutableLiveData) { "Use only on fields backed by MutableLiveData." }
            mediaIdData.postValue(mediaId)
        } else if (result is Resource.Error) {
            handleFailure(result.failure)
        }
    }
}
