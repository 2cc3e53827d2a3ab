package ch.brironex.tv.features.detail

import ch.brironex.tv.features.detail.model.RecordingIndicatorUi
import ch.brironex.tv.ui.component.recording.RecordingButtonState

/**
 * Immutable UI state for recording actions on event details.
 */
data class RecordingUiState(

    val isSeriesPossible: Boolean = false,

    val recordingButtonState: RecordingButtonState =
        RecordingButtonState.Idle,

    val isRecordingButtonVisible: Boolean = false,

    val recordingIndicator: RecordingIndicatorUi? = null,

    val isRecordingStatusIndicatorVisible: Boolean = false
)
