package ch.brironex.tv.features.search.advanced.model

import androidx.compose.runtime.Immutable
import ch.brironex.tv.ui.component.recording.RecordingButtonState

/**
 * Represents the recording indicator state for an individual element.
 *
 * @param eventId The ID of the event for a recording.
 * @param recordingId The ID of an existing recording or null if no recording.
 * @param buttonState The state of the recording button.
 */
@Immutable
data class RecordingIndicatorState(
	val eventId: String,
	val recordingId: String?,
	val buttonState: RecordingButtonState
)
