/*
 * Keeps a Compose state with one recording indicator per event and updates it as create and delete
 * requests progress. onIndicatorsReceived replaces the whole list from a map of event id to
 * recording. Each request method launches a coroutine in viewModelScope, collects the interactor's
 * Resource flow, and rewrites that event's indicator on Loading, Error and Success. Only a Success
 * emits RecordingRefreshed on the shared flow, and only after the indicator has been updated. All
 * writes go through mutableState, while callers read the read-only state view.
 */
package ch.brironex.tv.features.recordings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.recordings.CreateRecordingInteractor
import ch.brironex.tv.domain.interactor.recordings.DeleteRecordingInteractor
import ch.brironex.tv.domain.interactor.recordings.RecordingSetup
import ch.brironex.tv.features.search.advanced.getRecordingButtonState
import ch.brironex.tv.features.search.advanced.model.RecordingIndicatorState
import ch.brironex.tv.features.search.advanced.model.addOrUpdate
import ch.brironex.tv.features.search.advanced.model.get
import ch.brironex.tv.features.search.advanced.model.remove
import ch.brironex.tv.presentation.platform.BaseViewModel
import ch.brironex.tv.ui.component.recording.DeleteScenario
import ch.brironex.tv.ui.component.recording.RecordingButtonState
import ch.brironex.tv.ui.component.recording.RecordingConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class IndicatorsStateViewModel @Inject constructor(
    private val createRecordingInteractor: CreateRecordingInteractor,
    private val deleteRecordingInteractor: DeleteRecordingInteractor,
) : BaseViewModel() {
    /**
     * Every update reads the current value, copies it with new indicators and assigns it back, so
     * observers get a new IndicatorsState object instead of an in-place change.
     */
    private val mutableState: MutableState<IndicatorsState> = mutableStateOf(IndicatorsState())

    /**
     * Built with the default constructor, so nothing is replayed, and an event emitted while no
     * one is collecting is lost.
     */
    val event = MutableSharedFlow<IndicatorsStateEvent>()

    val state: State<IndicatorsState> = mutableState

    fun onIndicatorsReceived(indicators: Map<String, Recording>) {
        // Replaces the whole list, which also discards any Loading indicators of requests still
        // running. For example, a map with two entries gives two indicator states, each holding
        // its event id, that recording's id and the button state derived from the recording.
        mutableState.value = mutableState.value.copy(indicators = indicators.entries.map { (eventId, recording) ->
            RecordingIndicatorState(
                eventId,
                recording.id,
                recording.getRecordingButtonState(),
            )
        })
    }

    fun onRecordEventRequested(
        eventId: String,
        seriesId: String?,
        channelId: String,
        recordingConfig: RecordingConfig,
    ) {
        // If shouldRecordSeries is true and seriesId is null, resourceId is null and the method
        // returns before launching anything.
        val resourceId = if (recordingConfig.shouldRecordSeries) seriesId else eventId
        // Nothing to record without a resource id
        val seriesNoResourceId = resourceId ?: return

        // This is read once, before the launch, so Loading and Error keep the recording id that
        // existed when the request started.
        val existingIndicatorState = state.value.indicators.get(eventId)

        viewModelScope.launch {
            // The flow is collected to completion inside the coroutine, and each emitted Resource
            // is handled in order by the when below.
            createRecordingInteractor.createRecording(
                recordingSetup = RecordingSetup(
                    shouldRecordSeries = recordingConfig.shouldRecordSeries,
                    resourceId = seriesNoResourceId,
                    channelId = channelId,
                    prePaddingInMinutes = recordingConfig.prePaddingValue,
                    postPaddingInMinutes = recordingConfig.postPaddingValue,
                    isPrivate = recordingConfig.isPrivateRecording,
                ),
            ).onEach { resourceCreate ->
                when (resourceCreate) {
                    is Resource.Error<*> -> {
                        // On a failed create the button returns to Idle but keeps the earlier
                        // recording id, if there was one.
                        mutableState.value = mutableState.value.copy(
                            indicators = mutableState.value.indicators.addOrUpdate(
                                eventId = eventId,
                                recordingId = existingIndicatorState?.recordingId,
                                isSeries = recordingConfig.shouldRecordSeries,
                                buttonState = RecordingButtonState.Idle,
                            ),
                        )
                        // The failure is passed to the base class only after the indicator has
                        // been reset.
                        handleFailure(resourceCreate.failure)
                    }

                    is Resource.Loading<*> -> {
                        mutableState.value = mutableState.value.copy(
                            indicators = mutableState.value.indicators.addOrUpdate(
                                eventId = eventId,
                                recordingId = existingIndicatorState?.recordingId,
                                isSeries = recordingConfig.shouldRecordSeries,
                                buttonState = RecordingButtonState.Loading,
                            ),
                        )
                    }

                    is Resource.Success<Recording> -> {
                        // Success replaces the recording id with the id of the new recording and
                        // marks the button Planned with the same series flag.
                        mutableState.value = mutableState.value.copy(
                            indicators = mutableState.value.indicators.addOrUpdate(
                                eventId = eventId,
                                recordingId = resourceCreate.data.id,
                                isSeries = recordingConfig.shouldRecordSeries,
                                buttonState = RecordingButtonState.Planned(isSeries = recordingConfig.shouldRecordSeries),
                            ),
                        )

                        // Emitted after the state write, so a collector sees the updated
                        // indicator. emit suspends inside onEach, so later flow items wait for it.
                        event.emit(IndicatorsStateEvent.RecordingRefreshed(eventId))
                    }
                }
            }.collect()
        }
    }

    fun onDeleteEventRequested(
        eventId: String,
        deleteScenario: DeleteScenario,
    ) {
        // Only indicators with a known recording can be deleted
        val existingIndicatorState = state.value.indicators.get(eventId) ?: return
        // An indicator with a null recordingId is ignored without any state change.
        val recordingId = existingIndicatorState.recordingId ?: return

        // Any DeleteScenario other than Series deletes only the single recording.
        val isSeries = deleteScenario is DeleteScenario.Series

        viewModelScope.launch {
            deleteRecordingInteractor.deleteRecording(
                recordingId = recordingId,
                shouldDeleteSeries = isSeries,
            ).onEach { resourceDelete ->
                when (resourceDelete) {
                    is Resource.Error<*> -> {
                        // A failed delete restores the indicator's previous state.
                        mutableState.value = mutableState.value.copy(
                            indicators = mutableState.value.indicators.remove(
                                eventId = eventId,
                            ) + existingIndicatorState,
                        )
                        handleFailure(resourceDelete.failure)
                    }

                    is Resource.Loading<*> -> {
                        // While loading, isSeries comes from the delete scenario rather than from
                        // the stored indicator.
                        mutableState.value = mutableState.value.copy(
                            indicators = mutableState.value.indicators.addOrUpdate(
                                eventId = eventId,
                                recordingId = recordingId,
                                isSeries = isSeries,
                                buttonState = RecordingButtonState.Loading,
                            ),
                        )
                    }

                    is Resource.Success<String> -> {
                        // A successful delete drops the indicator entirely instead of setting it
                        // to Idle.
                        mutableState.value = mutableState.value.copy(
                            indicators = mutableState.value.indicators.remove(
                                eventId = eventId,
                            ),
                        )

                        event.emit(IndicatorsStateEvent.RecordingRefreshed(eventId))
                    }
                }
            }.collect()
        }
    }
}
