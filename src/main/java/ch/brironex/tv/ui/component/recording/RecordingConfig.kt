package ch.brironex.tv.ui.component.recording

/**
 * Configuration for recording an event.
 */
data class RecordingConfig(
    val shouldRecordSeries: Boolean = false,
    val prePaddingValue: Int = 0,
    val postPaddingValue: Int = 0,
    val isPrivateRecording: Boolean = true
)
