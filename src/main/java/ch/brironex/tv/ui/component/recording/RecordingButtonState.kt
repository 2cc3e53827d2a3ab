/*
 * Lists the states of the recording button. Planned and Recorded also record whether a series is
 * involved.
 */
package ch.brironex.tv.ui.component.recording

sealed class RecordingButtonState {
    object Idle : RecordingButtonState()
    object Loading : RecordingButtonState()
    data class Planned(val isSeries: Boolean) : RecordingButtonState()
    data class Recorded(val isSeries: Boolean) : RecordingButtonState()
}
