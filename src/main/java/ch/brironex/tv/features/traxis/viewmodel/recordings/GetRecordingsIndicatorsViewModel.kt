/*
 * Fetches recording indicators keyed by string, optionally for one mediaId, and publishes the full
 * map on the replaying response flow and the changed keys on updatedRecordingMedia. On success the
 * emit is launched in viewModelScope, then indicators is assigned, and its setter diffs the
 * previous map against the new one.
 */
package ch.brironex.tv.features.traxis.viewmodel.recordings

import androidx.lifecycle.viewModelScope

import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.domain.interactor.recordings.GetRecordingsIndicatorsUseCase
import ch.brironex.tv.presentation.platform.BaseViewModel

import com.google.common.collect.Maps

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GetRecordingsIndicatorsViewModel @Inject constructor(private val getRecordingsIndicatorsUseCase: GetRecordingsIndicatorsUseCase) : BaseViewModel() {

    /**
     * The latest map is replayed to new collectors and backs lastValue.
     */
    val response: SharedFlow<Map<String, Recording>> = MutableSharedFlow(replay = 1, extraBufferCapacity = 1)

    /**
     * The setter diffs before storing, so the first fetch reports every key as changed.
     */
    private var indicators: Map<String, Recording> = emptyMap()
        set(value) {
            checkForDifferencesAndEmitUpdate(indicators, value)
            field = value
        }

    val lastValue: Map<String, Recording>?
        get() = response.replayCache.lastOrNull()

    private fun checkForDifferencesAndEmitUpdate(
        wasBefore: Map<String, Recording>,
        isNow: Map<String, Recording>,
    ) {
        // For example, before {a, b} and now {b', c} with b' not equivalent to b gives updates [a,
        // c, b].
        val diff = Maps.difference(wasBefore, isNow, Recording.equivalence)
        // Keys present in both maps but unequal under Recording.equivalence land in
        // entriesDiffering, so they are listed here as well.
        val updates = (diff.entriesOnlyOnLeft().keys + diff.entriesOnlyOnRight().keys + diff.entriesDiffering().keys).toList()

        // reset first so that the update is emitted even if the list is unchanged
        _updatedRecordingMedia.value = emptyList()
        _updatedRecordingMedia.value = updates
    }


    /**
     * The indicators initializer writes its backing field without calling the setter, so this flow
     * exists before the first diff uses it.
     */
    private val _updatedRecordingMedia = MutableStateFlow<List<String>>(emptyList())
    val updatedRecordingMedia: StateFlow<List<String>>
        get() = _updatedRecordingMedia.asStateFlow()

    fun fetch(mediaId: String? = null) {
        getRecordingsIndicatorsUseCase(
            GetRecordingsIndicatorsUseCase.Params(mediaId)
        ) {
            it.either(
                ::handleFailure,
                { indicators ->
                    viewModelScope.launch {
                        (response as MutableSharedFlow<Map<String, Recording>>).emit(indicators)
                    }
                    // The launched emit is not awaited, so this assignment and its diff do not
                    // wait for response to get the map.
                    this.indicators = indicators
                }
            )
        }
    }
}
