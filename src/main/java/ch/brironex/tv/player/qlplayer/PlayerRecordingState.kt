package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.ui.component.recording.RecordingButtonState

/**
 * Defaults give a hidden, idle recording button with no current recording and no series recording.
 */
data class PlayerRecordingState(
    val recordingButtonState: RecordingButtonState = RecordingButtonState.Idle,

    val isRecordingButtonVisible: Boolean = false,

    /**
     * Whether recording the whole series is possible.
     */
    val isRecordSeriesPossible: Boolean = false,

    /**
     * Id of the current recording, or null if there is none.
     */
    val recordingId: String? = null,
)
