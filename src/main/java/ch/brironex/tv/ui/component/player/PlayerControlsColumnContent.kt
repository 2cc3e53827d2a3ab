/*
 * Lays out the player controls overlay as a vertical column inside an animated-visibility block.
 * The top controls take the mute flag and the recording state, an optional title and subtitle
 * follow, and the stream controls and debug ad-marker row are pushed to the bottom. Every control
 * gets the same action callback, so all user input leaves through that one function. All inputs
 * are read-only values fixed at construction, so showing changed state needs a new instance.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ch.brironex.tv.player.qlplayer.PlayerRecordingState
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.WhiteAlpha70

import org.joda.time.Duration

internal class PlayerControlsColumnContent(
    val playerRecordingState: PlayerRecordingState,
    val isMuted: Boolean,
    val onAction: (PlayerControlsAction) -> Unit,
    val isTitleVisible: Boolean,
    val eventTitle: String?,
    val eventSubtitle: String?,
    val isJumpToLiveVisible: Boolean,
    val isLive: Boolean,
    val isPlaying: Boolean,
    val debugAdMarkerState: Map<String, Duration>
) : @Composable() (AnimatedVisibilityScope.() -> Unit) {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(
            Modifier.padding(bottom = Dimension.spacingExtraExtraBig),
            Arrangement.Top,
            Alignment.Start
        ) {
            // The series-recording option and the recording button state both come from
            // playerRecordingState. The two literal false arguments are fixed for this layout.
            TopControls(
                Modifier,
                isMuted,
                false,
                false,
                playerRecordingState.isRecordSeriesPossible,
                playerRecordingState.recordingButtonState,
                onAction
            )
            Spacer(Modifier.height(Dimension.spacingSmall))
            // When the flag is off, neither line is drawn. When it is on, a null title or subtitle
            // is shown as empty text instead of being left out.
            if (isTitleVisible) {
                Text(
                    eventTitle ?: "",
                    Modifier,
                    MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.h5
                )
                Text(
                    eventSubtitle ?: "",
                    Modifier,
                    WhiteAlpha70,
                    style = MaterialTheme.typography.body1
                )
            }
            // The weighted spacer takes all leftover column height, which pushes the stream
            // controls and marker row to the bottom edge.
            Spacer(Modifier.weight(1f))
            // The stream controls are capped in width and centred, unlike the rest of the column,
            // which is start-aligned.
            StreamControls(
                Modifier
                    .widthIn(max = Dimension.PlayerControls.streamControlsMaxWith)
                    .align(Alignment.CenterHorizontally),
                isJumpToLiveVisible,
                isLive,
                isPlaying,
                onAction
            )
            // Placed last, so the debug markers sit below the stream controls. The marker map is
            // passed on as it is, even when empty.
            DebugAdMarkersRow(debugAdMarkerState, onAction)
        }
    }
}
