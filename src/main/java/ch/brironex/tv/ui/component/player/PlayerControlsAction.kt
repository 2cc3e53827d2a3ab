/*
 * Defines the closed set of actions the player controls can emit. Plain clicks are singleton
 * objects, while actions that need a value are data classes carrying a seek position, recording
 * config, delete scenario, drag flag or marker timestamp. Because the class is sealed, a when over
 * these actions can be exhaustive.
 */
package ch.brironex.tv.ui.component.player

import ch.brironex.tv.ui.component.recording.DeleteScenario
import ch.brironex.tv.ui.component.recording.RecordingConfig
import org.joda.time.Duration

sealed class PlayerControlsAction {

    object PlayPauseClicked : PlayerControlsAction()

    object RestartClicked : PlayerControlsAction()

    object JumpBackwardsClicked : PlayerControlsAction()

    object JumpForwardsClicked : PlayerControlsAction()

    object MuteOverlayClicked : PlayerControlsAction()

    object VolumeControlClicked : PlayerControlsAction()

    object LanguageClicked : PlayerControlsAction()

    object CloseClicked : PlayerControlsAction()

    object JumpToLiveClicked : PlayerControlsAction()

    object PlayerSizeChanged : PlayerControlsAction()

    object ControlsAreaClicked : PlayerControlsAction()

    /**
     * Click on the skip ad button.
     */
    object AdsSkipClicked : PlayerControlsAction()

    object CloseAdClicked : PlayerControlsAction()

    /**
     * Nothing here bounds the position; any Float value is accepted as given.
     */
    data class SeekToPosition(val position: Float) : PlayerControlsAction()

    data class CreateRecordingClicked(
        val recordingConfig: RecordingConfig
    ) : PlayerControlsAction()

    data class DeleteRecordingRequested(val deleteScenario: DeleteScenario) : PlayerControlsAction()

    /**
     * One type reports both states of dragging through the active flag.
     */
    data class OnDragging(val active: Boolean) : PlayerControlsAction()

    data class SeekToMarker(val markerTimestamp: Duration) : PlayerControlsAction()
}
