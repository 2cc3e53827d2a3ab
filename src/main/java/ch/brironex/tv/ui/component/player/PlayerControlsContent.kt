/*
 * Lays out the player controls: a fading overlay with top controls, an optional title, stream
 * controls and debug markers, stacked over a bottom row holding the seek timeline and an optional
 * full-screen button. Every user input leaves through the single onAction handler. The shared
 * isDraggingActive state is read here to hide the overlay, and the same state object is handed to
 * the drag start and end actions. Callback objects are wrapped in remember, keyed on their inputs,
 * so the same instances are reused across recompositions until onAction or the drag state object
 * changes.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import ch.brironex.tv.player.qlplayer.PlayerRecordingState
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.WhiteAlpha70

import org.joda.time.Duration

/**
 * isDraggingActive is taken as a MutableState rather than a Boolean so the same state object can
 * be both read here and passed to the drag actions.
 */
@Composable
internal fun PlayerControlsContent(
    controlsBackground: Color,
    isDraggingActive: MutableState<Boolean>,
    playerRecordingState: PlayerRecordingState,
    isMuted: Boolean,
    onAction: (PlayerControlsAction) -> Unit,
    isTitleVisible: Boolean,
    eventTitle: String?,
    eventSubtitle: String?,
    isJumpToLiveVisible: Boolean,
    isLive: Boolean,
    isPlaying: Boolean,
    debugAdMarkerState: Map<String, Duration>?,
    progress: Float,
    sections: List<TimelineLocationMark>,
    eventDuration: Duration,
    isCondensedControls: Boolean,
    isFullScreen: Boolean
) {
    // The box fills the player area, paints controlsBackground behind all children and insets them
    // by spacingSmall; the row below overrides the TopStart default with its own alignment.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(controlsBackground)
            .padding(Dimension.spacingSmall),
        contentAlignment = Alignment.TopStart
    ) {
        // The overlay shows only while no drag is in progress; reading the state's value here
        // recomposes this block when it changes, and the switch fades in and out.
        AnimatedVisibility(
            visible = !isDraggingActive.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Only overlay-related values are forwarded; progress, sections, duration and the size
            // flags go to the bottom row.
            PlayerControlsOverlay(
                playerRecordingState = playerRecordingState,
                isMuted = isMuted,
                onAction = onAction,
                isTitleVisible = isTitleVisible,
                eventTitle = eventTitle,
                eventSubtitle = eventSubtitle,
                isJumpToLiveVisible = isJumpToLiveVisible,
                isLive = isLive,
                isPlaying = isPlaying,
                debugAdMarkerState = debugAdMarkerState
            )
        }

        // Declared after the overlay, so the row is drawn on top of it where the two overlap,
        // anchored to the box's bottom center.
        Row(
            modifier = Modifier.align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Weight 1f gives the timeline all width the full-screen button leaves, or the whole
            // row when that button is absent; the two padding calls add normal spacing on both
            // sides and below.
            TimelineContainer(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Dimension.spacingNormal)
                    .padding(bottom = Dimension.spacingNormal),
                progress = progress,
                sections = sections,
                eventDuration = eventDuration,
                onSeekToPosition = remember(onAction) { SeekPositionAction(onAction) },
                onDragStarted = remember(onAction, isDraggingActive) { DragStartAction(onAction, isDraggingActive) },
                onDragStopped = remember(onAction, isDraggingActive) { DragEndAction(onAction, isDraggingActive) }
            )

            // The condensed layout drops the full-screen button, leaving the timeline as the row's
            // only child.
            if (!isCondensedControls) {
                // The remembered click lambda always sends PlayerSizeChanged; isFullScreen only
                // tells the button which state to show.
                FullScreenButton(
                    isFullScreen = isFullScreen,
                    onClick = remember(onAction) {
                        { onAction(PlayerControlsAction.PlayerSizeChanged) }
                    }
                )
            }
        }
    }
}

/**
 * Top controls, an optional title, stream controls and debug markers, in that order.
 */
@Composable
private fun PlayerControlsOverlay(
    playerRecordingState: PlayerRecordingState,
    isMuted: Boolean,
    onAction: (PlayerControlsAction) -> Unit,
    isTitleVisible: Boolean,
    eventTitle: String?,
    eventSubtitle: String?,
    isJumpToLiveVisible: Boolean,
    isLive: Boolean,
    isPlaying: Boolean,
    debugAdMarkerState: Map<String, Duration>?,
) {
    // The bottom padding makes the column end that far above the box's bottom edge, where the
    // timeline row sits.
    Column(
        Modifier.padding(bottom = Dimension.spacingExtraExtraBig),
        Arrangement.Top,
        Alignment.Start
    ) {
        // The Chromecast and close buttons are always hidden here; the recording state is split
        // into the two fields TopControls takes.
        TopControls(
            modifier = Modifier,
            isMuted = isMuted,
            isChromeCastButtonVisible = false,
            isCloseButtonVisible = false,
            isRecordSeriesPossible = playerRecordingState.isRecordSeriesPossible,
            recordingButtonState = playerRecordingState.recordingButtonState,
            onAction = onAction
        )
        Spacer(Modifier.height(Dimension.spacingSmall))
        // A null title or subtitle still renders as an empty Text.
        if (isTitleVisible) {
            // The title uses the theme's onPrimary color at h5 size, while the subtitle below is
            // dimmer WhiteAlpha70 body text.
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
        // The weighted spacer pushes stream controls and debug markers to the bottom.
        Spacer(Modifier.weight(1f))
        // Stream controls are centered horizontally with their width capped at
        // streamControlsMaxWith, and report user input only through onAction.
        StreamControls(
            Modifier
                .widthIn(max = Dimension.PlayerControls.streamControlsMaxWith)
                .align(Alignment.CenterHorizontally),
            isJumpToLiveVisible,
            isLive,
            isPlaying,
            onAction
        )
        // A null marker map is passed on as an empty map, so this row always receives a non-null
        // map.
        DebugAdMarkersRow(debugAdMarkerState.orEmpty(), onAction)
    }
}
