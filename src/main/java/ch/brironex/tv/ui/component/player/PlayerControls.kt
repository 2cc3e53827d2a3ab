/*
 * Builds the video player's overlay as Compose UI: a pause-ad image, dimmed playback controls, an
 * ad-skip button, a loading spinner and a muted-audio overlay, all layered over the player
 * surface. Every tap is turned into a PlayerControlsAction and passed to one onAction callback, so
 * this code holds no playback state itself. PlayerControls computes which layers show from its
 * flags and passes the pieces down to TopControls, StreamControls, TimelineContainer and
 * DebugAdMarkersRow. The only state kept here is animation and pause-ad alpha. A
 * ControlsVisibilityLock given by the caller is exposed to everything composed inside through
 * LocalVisibilityLock.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.player.getMillisFormatted
import ch.brironex.tv.player.qlplayer.PlayerRecordingState
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.CloseRoundButton
import ch.brironex.tv.ui.component.player.PlayerControlsAction.CloseAdClicked
import ch.brironex.tv.ui.component.player.PlayerControlsAction.CloseClicked
import ch.brironex.tv.ui.component.player.PlayerControlsAction.CreateRecordingClicked
import ch.brironex.tv.ui.component.player.PlayerControlsAction.DeleteRecordingRequested
import ch.brironex.tv.ui.component.player.PlayerControlsAction.JumpBackwardsClicked
import ch.brironex.tv.ui.component.player.PlayerControlsAction.JumpForwardsClicked
import ch.brironex.tv.ui.component.player.PlayerControlsAction.JumpToLiveClicked
import ch.brironex.tv.ui.component.player.PlayerControlsAction.LanguageClicked
import ch.brironex.tv.ui.component.player.PlayerControlsAction.PlayPauseClicked
import ch.brironex.tv.ui.component.player.PlayerControlsAction.RestartClicked
import ch.brironex.tv.ui.component.player.PlayerControlsAction.ControlsAreaClicked
import ch.brironex.tv.ui.component.player.PlayerControlsAction.SeekToPosition
import ch.brironex.tv.ui.component.player.PlayerControlsAction.AdsSkipClicked
import ch.brironex.tv.ui.component.player.PlayerControlsAction.VolumeControlClicked
import ch.brironex.tv.ui.component.recording.RecordingButtonState
import ch.brironex.tv.ui.component.recording.RoundRecordingActionButton
import ch.brironex.tv.ui.theme.BlackAlpha50
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.Grey95
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import coil.compose.AsyncImage
import coil.request.ImageRequest
import org.joda.time.Duration

/**
 * A lock whose lock and unlock do nothing. It is the fallback for LocalVisibilityLock and the
 * value the preview passes in.
 */
val IdleControlsVisibilityLock = object : ControlsVisibilityLock {
    override fun lock() {}
    override fun unlock() {}
}

/**
 * Composition local carrying the caller's ControlsVisibilityLock. PlayerControls provides it
 * around all of its content. Code read outside any provider gets the no-op
 * IdleControlsVisibilityLock instead of failing.
 */
val LocalVisibilityLock = compositionLocalOf<ControlsVisibilityLock> {
    IdleControlsVisibilityLock
}

/**
 * Stacks the player layers in drawing order. Inside one full-size clickable Box come the pause ad,
 * then the dimmed controls column, then the ad-skip button. After that come the loading spinner
 * and the mute overlay. Which layers show depends only on the boolean flags and nullable states
 * passed in. Every user action is reported through onAction, never handled locally.
 */
@Composable
fun PlayerControls(
    isLoading: Boolean = false,
    isMuteOverlayVisible: Boolean = false,
    isControlsVisible: Boolean = true,
    isCondensedControls: Boolean = false,
    isPlaying: Boolean = false,
    isMuted: Boolean = false,
    isLive: Boolean = false,
    isJumpToLiveVisible: Boolean = false,
    isFullScreen: Boolean = false,
    eventDuration: Duration = Duration.ZERO,
    progress: Float = 0F,
    isTitleVisible: Boolean = false,
    eventTitle: String? = null,
    eventSubtitle: String? = null,
    playerRecordingState: PlayerRecordingState = PlayerRecordingState(),
    isAdsSkipButtonVisible: Boolean = false,
    debugAdMarkerState: Map<String, Duration?> = emptyMap(),
    pauseAdState: Ad.PauseAd? = null,
    sections: List<TimelineLocationMark> = emptyList(),
    onAction: (PlayerControlsAction) -> Unit = {},
    lock: ControlsVisibilityLock,
) {
    var isDraggingActive by remember { mutableStateOf(false) }
    // The mute overlay wins over the controls. For example, isControlsVisible = true and
    // isMuteOverlayVisible = true gives false, so only the muted overlay shows and the controls
    // are not drawn under it.
    val isJustControlsVisible = isControlsVisible && !isMuteOverlayVisible
    // The dim applies only while the controls are meant to show. When isJustControlsVisible turns
    // false, the recomposed column loses its dim at once while its buttons fade out over the 300
    // ms exit.
    val controlsBackground = when {
        isJustControlsVisible -> BlackAlpha50
        else -> Color.Transparent
    }
    // The ad skip button fades out while the controls are shown
    val adsSkipButtonAlpha by animateFloatAsState(if (isJustControlsVisible) 0F else 1F, tween(500))

    // Everything below, including the spinner and mute overlay, can read the caller's lock through
    // LocalVisibilityLock.
    CompositionLocalProvider(
        LocalVisibilityLock provides lock,
    ) {
        // Taps anywhere on the player surface send ControlsAreaClicked. Children with their own
        // clickable handle their taps themselves.
        Box(
                modifier = Modifier.fillMaxSize().clickable {
                    onAction(ControlsAreaClicked)
                }
        ) {
            // Composed first in the Box, so the controls column and skip button draw above the
            // pause ad. It fades in and out as pauseAdState switches between non-null and null.
            AnimatedVisibility(
                    visible = pauseAdState != null,
                    enter = fadeIn(),
                    exit = fadeOut()
            ) {
                // CloseAdClicked is reported upward. The ad only disappears once the caller clears
                // pauseAdState.
                PauseAdImage(
                        url = pauseAdState?.adUrl,
                        onCloseAdClicked = { onAction(CloseAdClicked) }
                )
            }
            // The whole controls column fades in and out over 300 ms whenever
            // isJustControlsVisible changes.
            AnimatedVisibility(
                visible = isJustControlsVisible,
                enter = fadeIn(tween(300)),
                exit = fadeOut(tween(300))
            ) {
                // With SpaceBetween, the top controls sit at the top edge and the debug marker row
                // sits at the bottom. The stream controls and timeline are spread evenly in
                // between.
                Column(
                        modifier = Modifier
                                .fillMaxSize()
                                .background(controlsBackground),
                        verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    // isFullScreen decides which one of the two buttons appears. It shows the
                    // close button when full screen and the Chromecast button otherwise, so
                    // exactly one of them is present.
                    TopControls(
                            modifier = Modifier.fillMaxWidth(),
                            isMuted = isMuted,
                            isChromeCastButtonVisible = !isFullScreen,
                            isCloseButtonVisible = isFullScreen,
                            isRecordSeriesPossible = playerRecordingState.isRecordSeriesPossible,
                            recordingButtonState = playerRecordingState.recordingButtonState,
                            onAction = onAction
                    )
                    StreamControls(
                            isJumpToLiveVisible = isJumpToLiveVisible,
                            isLive = isLive,
                            isPlaying = isPlaying,
                            onAction = onAction
                    )
                    // Timeline seeks arrive as a fraction and are wrapped in SeekToPosition. The
                    // drag callbacks toggle isDraggingActive.
                    TimelineContainer(
                            progress = progress,
                            sections = sections,
                            eventDuration = eventDuration,
                            onSeekToPosition = { position -> onAction(SeekToPosition(position)) },
                            onDragStarted = { isDraggingActive = true },
                            onDragStopped = { isDraggingActive = false }
                    )
                    DebugAdMarkersRow(
                            debugAdMarkerState = debugAdMarkerState,
                            onAction = onAction
                    )
                }
            }
            if (isAdsSkipButtonVisible) {
                // The button is faded by alpha rather than removed, so it still receives taps
                // while invisible. The onClick guard therefore sends AdsSkipClicked only when the
                // alpha animation has fully reached 1. Taps while the controls are up, or during
                // the 500 ms fade in either direction, are dropped.
                AdSkipButton(
                        modifier = Modifier
                                .graphicsLayer { alpha = adsSkipButtonAlpha }
                                .align(Alignment.BottomEnd)
                                .padding(Dimension.spacingSmall),
                        onClick = {
                            if (adsSkipButtonAlpha == 1F) onAction(AdsSkipClicked)
                        }
                )
            }
        }
        // The spinner and mute overlay are placed after the clickable Box and inside no layout of
        // their own here. They land in whatever layout calls PlayerControls, following the Box in
        // drawing order.
        AnimatedVisibility(
                visible = isLoading,
                enter = fadeIn(),
                exit = fadeOut()
        ) {
            CircularSpinner()
        }
        AnimatedVisibility(
                visible = isMuteOverlayVisible,
                enter = fadeIn(),
                exit = fadeOut()
        ) {
            // Only shown when isMuteOverlayVisible, which by isJustControlsVisible also hides the
            // controls column.
            AudioMutedOverlay(onAction = onAction)
        }
    }
}

/**
 * Shows the pause ad image with an optional round close button in its top-right corner. If the
 * image fails to load, the alpha of the whole box goes to 0, which hides the close button as well.
 * The box is drawn at 0.8 scale and the image again at 0.9 inside it. That makes the image appear
 * at 0.72 of its laid-out size, while the close button is at 0.8. Scale is a draw transform, so
 * the laid-out size is unchanged.
 */
@Composable
private fun PauseAdImage(
        modifier: Modifier = Modifier,
        url: String? = null,
        isCloseVisible: Boolean = true,
        onCloseAdClicked: () -> Unit = {},
) {
    // Nothing to show without an image
    if (url == null) return
    // Remembered without a key, so this keeps its value for as long as this composable stays in
    // composition.
    var pauseAdAlpha by remember { mutableStateOf(1F) }
    val scaleFactor = 0.8F
    Box(
            modifier = modifier
                    .scale(scaleFactor)
                    .graphicsLayer { alpha = pauseAdAlpha }
                    .wrapContentSize()
    ) {
        // Coil loads the URL with a crossfade. onError is the only path that changes pauseAdAlpha.
        AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                        .data(url)
                        .crossfade(true)
                        .build(),
                contentDescription = null,
                modifier = Modifier.scale(0.9F),
                onError = { pauseAdAlpha = 0F }
        )
        if (isCloseVisible) {
            Box(
                    modifier = Modifier
                            .clickable { onCloseAdClicked() }
                            .align(Alignment.TopEnd)
                            .size(32.dp)
                            .background(MaterialTheme.colors.secondary, shape = CircleShape),
                    contentAlignment = Alignment.Center
            ) {
                Icon(painterResource(R.drawable.ic_close), null, tint = MaterialTheme.colors.onPrimary)
            }
        }
    }
}

/**
 * Builds a centred, horizontally scrolling row with one item per map entry whose offset is
 * non-null. Entries with a null Duration produce no item at all. Items follow the map's iteration
 * order and are spaced 16 dp apart.
 */
@Composable
internal fun DebugAdMarkersRow(
        debugAdMarkerState: Map<String, Duration?>,
        onAction: (PlayerControlsAction) -> Unit,
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally)
    ) {
        debugAdMarkerState.forEach { marker ->
            if (marker.value != null) {
                item {
                    // The null check just above ensures marker.value is non-null here.
                    DebugAdMarker(
                            location = marker.key,
                            offset = marker.value!!,
                            onAction = onAction
                    )
                }
            }
        }
    }
}

/**
 * Lays out five evenly spaced slots: restart, skip back, play/pause, skip forward and
 * jump-to-live. Skip forward is disabled while live. The jump-to-live slot is a fixed-size Box
 * that keeps its width and height even when the button is hidden. Because of that, hiding it does
 * not shift the other four buttons.
 */
@Composable
internal fun StreamControls(
        modifier: Modifier = Modifier,
        isJumpToLiveVisible: Boolean = true,
        isLive: Boolean = false,
        isPlaying: Boolean = false,
        onAction: (PlayerControlsAction) -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RestartButton(onClick = { onAction(RestartClicked) })
        SkipButtonAnimated(
            direction = SkipDirection.Backwards,
            onClick = { onAction(JumpBackwardsClicked) }
        )
        PlayPauseButton(isPlaying = isPlaying, onClick = { onAction(PlayPauseClicked) })
        SkipButtonAnimated(
                direction = SkipDirection.Forwards,
                enabled = !isLive,
                onClick = { onAction(JumpForwardsClicked) })
        Box(
                modifier = Modifier
                    .width(Dimension.JumpToLiveButton.width)
                    .height(Dimension.JumpToLiveButton.height)
        ) {
            // Even when shown, the button sends JumpToLiveClicked only if the stream is not
            // already live. A tap while live does nothing.
            if (isJumpToLiveVisible) {
                JumpToLiveButton(
                    isLive = isLive,
                    onLiveClick = {
                        if (!isLive) onAction(JumpToLiveClicked)
                    })
            }
        }
    }
}

@Preview
@Composable
private fun StreamControls_Preview() {
    // Preview of the live case, with skip forward disabled and jump-to-live shown in its live
    // state.
    StreamControls(
            isLive = true
    )
}

@Preview
@Composable
private fun PauseAdImage_Preview() {
    // The url is null, so PauseAdImage returns before drawing anything and this preview is empty.
    QuicklineAppTheme {
        PauseAdImage(
            url = null
        )
    }
}

/**
 * Lays out a single row: volume, language and recording buttons on the left, then a weighted
 * Spacer that pushes the Chromecast and close buttons to the right edge. Each click is mapped to
 * its PlayerControlsAction. The recording button's create and delete callbacks are wrapped
 * together with the config or scenario they deliver.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun TopControls(
        modifier: Modifier = Modifier,
        isMuted: Boolean = false,
        isChromeCastButtonVisible: Boolean = true,
        isCloseButtonVisible: Boolean = true,
        isRecordSeriesPossible: Boolean = false,
        recordingButtonState: RecordingButtonState = RecordingButtonState.Idle,
        onAction: (PlayerControlsAction) -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimension.spacingNormal),
        verticalAlignment = Alignment.CenterVertically
    ) {
        VolumeControlButton(
                isMuted = isMuted,
                onClick = { onAction(VolumeControlClicked) }
        )
        LanguageButton(
                onClick = { onAction(LanguageClicked) }
        )
        // Recording state is passed in by the caller, and this row only forwards the user's
        // choice. CreateRecordingClicked carries the recordingConfig, and DeleteRecordingRequested
        // carries the deleteScenario.
        RoundRecordingActionButton(
                iconSize = Dimension.innerBigIconSize,
                innerIconSize = Dimension.innerNormalIconSize,
                isSeriesPossible = isRecordSeriesPossible,
                buttonState = recordingButtonState,
                onCreateRecordingClick = { recordingConfig ->
                    onAction(CreateRecordingClicked(recordingConfig)) },
                onDeleteRecordingClick = { deleteScenario ->
                    onAction(DeleteRecordingRequested(deleteScenario)) })
        // Takes all leftover width, so Chromecast and close stay at the end however many left-hand
        // buttons there are.
        Spacer(modifier = Modifier.weight(1F))
        if (isChromeCastButtonVisible) {
            ChromecastButton()
        }
        if (isCloseButtonVisible) {
            CloseRoundButton(
                MaterialTheme.colors.onPrimary,
                Grey95,
                onClickAction = { onAction(CloseClicked) },
                modifier = Modifier
            )
        }
    }
}

/**
 * Shows elapsed time, the seekable Timeline and total time in one row. progress is treated as a
 * fraction of eventDuration. The same multiplication turns any fraction into a time label, both
 * for the left text and for the Timeline's positionFormatter. For example, with 2 hours and
 * progress 0.5, both give 3,600,000 ms before getMillisFormatted formats them.
 */
@Composable
internal fun TimelineContainer(
        modifier: Modifier = Modifier,
        verticalAlignment: Alignment.Vertical = Alignment.Bottom,
        progress: Float,
        sections: List<TimelineLocationMark> = emptyList(),
        eventDuration: Duration,
        onSeekToPosition: (percentagePosition: Float) -> Unit,
        onDragStarted: () -> Unit = {},
        onDragStopped: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimension.spacingNormal),
        verticalAlignment = verticalAlignment,
    ) {
        // The elapsed time is eventDuration × progress, truncated to whole milliseconds. It is
        // right-aligned in a fixed width so that it sits against the timeline.
        Text(
            text = (eventDuration.millis * progress).toLong().getMillisFormatted(),
            modifier = Modifier.width(Dimension.PlayerControls.timelineTimeTextWidth),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Right,
            color = MaterialTheme.colors.onPrimary,
            fontSize = Dimension.PlayerControls.timelineTimeTextFont
        )
        // Gets the remaining width. The two fixed-width texts keep its length constant as their
        // contents change.
        Timeline(
            modifier = Modifier.weight(1F),
            progress = progress,
            onSeekToPosition = onSeekToPosition,
            onDragStarted = onDragStarted,
            onDragStopped = onDragStopped,
            sections = sections,
            positionFormatter = { calcProgress ->
                val millis = (eventDuration.millis * calcProgress).toLong()
                millis.getMillisFormatted()
            }
        )
        // The total duration is left-aligned in the same fixed width as the elapsed text, which
        // keeps the row symmetrical.
        Text(
            text = eventDuration.millis.getMillisFormatted(),
            modifier = Modifier
                .width(Dimension.PlayerControls.timelineTimeTextWidth),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Left,
            color = MaterialTheme.colors.onPrimary,
            fontSize = Dimension.PlayerControls.timelineTimeTextFont,
        )
    }
}

@Preview
@Composable
private fun TimelineContainer_Preview() {
    // Shows the halfway point of a two-hour event, so both the elapsed text and the formatter get
    // 3,600,000 ms.
    TimelineContainer(
        progress = .5F,
        eventDuration = Duration.standardHours(2),
        onSeekToPosition = {}
    )
}

@Preview
@Composable
private fun PlayerControls_Preview() {
    QuicklineAppTheme {
        // The lock passed is the no-op IdleControlsVisibilityLock. With full screen and live set,
        // the close button and the live jump button appear.
        PlayerControls(
                isLoading = false,
                isMuteOverlayVisible = false,
                isControlsVisible = true,
                isCondensedControls = false,
                isPlaying = false,
                isMuted = false,
                isLive = true,
                isJumpToLiveVisible = true,
                isFullScreen = true,
                lock = IdleControlsVisibilityLock
        )
    }
}

/**
 * Full-size dimmed overlay with a centred spinner; it takes no clicks itself.
 */
@Composable
private fun CircularSpinner() {
    // Fills the whole area with the dim. The disabled clickable adds no tap action of its own.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BlackAlpha50)
            .clickable(enabled = false, onClick = {}),
        contentAlignment = Alignment.Center,
    ) {
        // Fixed at 72 dp with a 3 dp stroke, whatever the player size.
        CircularProgressIndicator(
            modifier = Modifier.size(72.dp),
            color = MaterialTheme.colors.secondary,
            strokeWidth = 3.dp,
        )
    }
}

/**
 * Full-size dimmed overlay with a centred volume-off icon; a tap anywhere sends MuteOverlayClicked.
 */
@Composable
private fun AudioMutedOverlay(onAction: (PlayerControlsAction) -> Unit) {
    // Its own clickable handles taps on the overlay, so it reports MuteOverlayClicked instead of
    // any other action.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BlackAlpha50)
            .clickable { onAction(PlayerControlsAction.MuteOverlayClicked) },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_player_volume_off),
            contentDescription = stringResource(id = R.string.player_content_description_volume_off),
            modifier = Modifier.size(Dimension.PlayerControls.iconButtonSize),
            tint = MaterialTheme.colors.onPrimary,
        )
    }
}

/**
 * One debug ad marker, labelled with its location; a tap seeks to its offset.
 */
@Composable
private fun DebugAdMarker(
    location: String,
    offset: Duration,
    onAction: (PlayerControlsAction) -> Unit,
) {
    // Unlike SeekToPosition, which carries a fraction, SeekToMarker carries the marker's absolute
    // Duration offset.
    Text(
        location,
        Modifier
            .padding(8.dp)
            .clickable { onAction(PlayerControlsAction.SeekToMarker(offset)) }
    )
}
