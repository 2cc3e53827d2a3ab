/*
 * Draws a horizontal player seek bar in Compose: a rounded progress track with coloured location
 * marks, a circular handle and, while the handle is dragged, a popup bubble with a formatted
 * position. Incoming progress is a 0..1 fraction that is turned into pixels of the measured width.
 * During a drag, the handle follows its own pixel position instead, fed by deltas that
 * deltaWithPrecision scales down when movement is slow. When the drag ends, the pixel position is
 * turned back into a fraction and passed to onSeekToPosition before the dragging flag is cleared.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.Amber
import ch.brironex.tv.ui.theme.BlackAlpha30
import ch.brironex.tv.ui.theme.Brand
import ch.brironex.tv.ui.theme.TriangleShape
import ch.brironex.tv.ui.theme.White
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope

/**
 * Null callbacks are skipped. With a null onSeekToPosition, releasing the handle seeks nothing and
 * the handle falls back to the incoming progress. positionFormatter receives the dragged position
 * as a fraction of the track width.
 */
@Composable
fun Timeline(
    modifier: Modifier = Modifier,
    progress: Float = 0f,
    onSeekToPosition: ((Float) -> Unit)? = {},
    onDragStarted: (() -> Unit)? = {},
    onDragStopped: (() -> Unit)? = {},
    handleColor: Color = White,
    backgroundColor: Color = BlackAlpha30,
    progressColor: Color = Brand,
    sections: List<TimelineLocationMark> = emptyList(),
    positionFormatter: (Float) -> String
) {
    BoxWithConstraints(
        modifier = modifier
    ) {
        // constraints.maxWidth is in pixels, so position, dragPosition and currentPosition below
        // are all pixel offsets along the track, not Dp.
        val width = constraints.maxWidth
        val maxWidth = width.toFloat()
        val isOnDragging = remember { mutableStateOf(false) }
        // A single transition on the dragging flag drives both the handle size and the track
        // height, so they grow and shrink together.
        val transition = updateTransition(isOnDragging.value, label = "ON_DRAGGING")
        val indicatorSize by transition.animateDp(label = "ON_DRAGGING") {
            if (it) Dimension.Timeline.indicatorSizeExpanded else Dimension.Timeline.indicatorSize
        }
        // Use Float to accumulate position before each redraw, then convert it to Dp
        val position = remember { mutableStateOf(progress) }
        // While dragging, the handle and the track fill show dragPosition, and position mirrors it
        // for the popup text and the drop. Both are reseeded when a drag starts.
        val dragPosition = remember { mutableStateOf(position.value) }
        // Zero means no drag update has happened yet, which deltaWithPrecision treats as a reason
        // to pass the delta through unchanged.
        val lastPositionUpdateTime = remember { mutableStateOf(0L) }
        val progressPosition = progress * maxWidth
        // For example, on a 1000 px track with progress 0.3 and no drag, this gives 300 px.
        // Out-of-range values are pinned to the ends.
        val currentPosition =
            if (isOnDragging.value) dragPosition.value.coerceIn(0f, maxWidth)
            else progressPosition.coerceIn(0f, maxWidth)
        val popupWidth = Dimension.Timeline.popupWidth

        Box(
            contentAlignment = Alignment.BottomStart
        ) {
            val timelineHeight by transition.animateDp(label = "ON_DRAGGING") {
                if (it) Dimension.Timeline.timelineHeightExpanded else Dimension.Timeline.timelineHeight
            }
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(indicatorSize)
            ) {
                // The fill follows currentPosition, so during a drag it previews the drop point
                // rather than the playback point.
                LinearProgressIndicator(
                    progress = currentPosition / width.toFloat(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(timelineHeight)
                        .clip(RoundedCornerShape(timelineHeight / 2)),
                    color = progressColor,
                    backgroundColor = backgroundColor
                )
                // The marks are drawn after the indicator, so they sit on top of the track.
                sections.forEach { mark ->
                    TimelineSection(
                        data = mark,
                        height = timelineHeight
                    )
                }
            }
            Column {
                // Subtracting half the popup width centres the bubble over the handle.
                val popupOffset = LocalDensity.current.run { currentPosition.toDp() } - popupWidth / 2f
                if (isOnDragging.value) {
                    Popup(
                        modifier = Modifier
                            .offset(
                                x = popupOffset,
                                y = 0.dp
                            ),
                        handleColor = handleColor,
                        popupWidth = popupWidth,
                        popupHeight = Dimension.Timeline.popupHeight,
                        text = positionFormatter(position.value / maxWidth)
                    )
                }
                // Using half of the animated size keeps the handle centred on the position while
                // it grows or shrinks.
                val indicatorOffset =
                    (LocalDensity.current.run { currentPosition.toDp() } - indicatorSize / 2f)
                // The width is one of the keys, so a new width yields a lambda that clamps to the
                // new bounds.
                val onDrag = remember(lastPositionUpdateTime, dragPosition, position, maxWidth) {
                    { deltaPosition: Float ->
                        val deltaWithPrecision = deltaWithPrecision(
                            lastPositionUpdateTime = lastPositionUpdateTime.value,
                            delta = deltaPosition
                        )
                        // Clamping keeps the handle on the track: with dragPosition 995, a delta
                        // of 10 and a width of 1000, the result is 1000.
                        val newPosition = (dragPosition.value + deltaWithPrecision).coerceIn(0f, maxWidth)
                        dragPosition.value = newPosition
                        // The popup text reads this value as a fraction of the track width.
                        position.value = newPosition
                        // The timestamp is stored after the update, so the next delta's speed is
                        // measured over the time since this one.
                        lastPositionUpdateTime.value = System.currentTimeMillis()
                    }
                }
                val draggableState = rememberDraggableState(onDrag)
                val onDragStartedInternal: suspend CoroutineScope.(Offset) -> Unit = remember(
                    isOnDragging,
                    dragPosition,
                    progressPosition,
                    onDragStarted
                ) {
                    { _: Offset ->
                        isOnDragging.value = true
                        // Seeding from progressPosition makes each drag start where playback is,
                        // not where the previous drag ended. progressPosition is a remember key so
                        // this lambda tracks playback.
                        dragPosition.value = progressPosition
                        position.value = progressPosition
                        onDragStarted?.invoke()
                    }
                }
                // Runs when the finger lifts. The fling velocity argument is ignored.
                val onDragStoppedInternal: suspend CoroutineScope.(Float) -> Unit =
                    remember(
                        lastPositionUpdateTime,
                        isOnDragging,
                        position,
                        dragPosition,
                        maxWidth,
                        onSeekToPosition,
                        onDragStopped
                    ) {
                        { _: Float ->
                            if (onSeekToPosition != null) {
                                // The absolute pixel position is used as is; it becomes the seek
                                // fraction below.
                                val newPositionWithPrecision = position.value
                                // For example, 250 px on a 1000 px track gives 0.25 as the seek
                                // fraction, and both positions are rewritten to 250 px.
                                val newProgress = newPositionWithPrecision / maxWidth
                                dragPosition.value = newProgress * maxWidth
                                position.value = newProgress * maxWidth
                                // The seek is invoked before isOnDragging is cleared. A caller
                                // that updates progress inside the callback therefore has the new
                                // value in place when the handle switches back to the
                                // progress-based position.
                                onSeekToPosition(newProgress)
                            }
                            onDragStopped?.invoke()
                            isOnDragging.value = false
                        }
                    }
                // The offset comes before draggable, so the touch area moves with the handle
                // instead of staying at the track start.
                val draggableModifier =
                    Modifier.offset(x = indicatorOffset, y = 0.dp)
                        .draggable(
                            state = draggableState,
                            orientation = Orientation.Horizontal,
                            startDragImmediately = true,
                            onDragStarted = onDragStartedInternal,
                            onDragStopped = onDragStoppedInternal
                        )
                Column(
                    modifier = draggableModifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Indicator(
                        modifier = Modifier,
                        size = indicatorSize,
                        color = handleColor,
                    )
                }
            }
        }
    }
}

/**
 * Scales the drag delta down by the drag speed when the gesture is slow, for finer positioning.
 */
internal fun deltaWithPrecision(
    lastPositionUpdateTime: Long,
    delta: Float
): Float {
    // Speed is in pixels per millisecond. If two updates land in the same millisecond, the
    // division yields an infinite or NaN speed, which fails the range check below, so the delta
    // passes unchanged.
    val speedPosition =
        if (lastPositionUpdateTime != 0L)
            (delta / (System.currentTimeMillis() - lastPositionUpdateTime))
        else 0f
    // For example, 2 px after 100 ms gives a speed of 0.02, which is too slow, while 10 px after
    // 50 ms gives 0.2, which is not.
    val isTooSlow = lastPositionUpdateTime != 0L && speedPosition in -.05..0.05
    // Multiplying by the speed makes slow drags crawl: the 2 px delta above becomes 0.04 px.
    // Faster deltas are returned as they are.
    return if (isTooSlow) delta * abs(speedPosition) else delta
}

@Composable
private fun TimelineSection(
    modifier: Modifier = Modifier,
    data: TimelineLocationMark,
    height: Dp
) {
    // BoxWithConstraints supplies the track width in Dp, so the mark can be placed by its
    // fractional location.
    BoxWithConstraints {
        Box(
            modifier = modifier
                .offset(
                    x = this.maxWidth * data.location - dimensionResource(id = R.dimen.timeline_section_width) * .5f,
                    y = 0.dp
                )
                .width(dimensionResource(id = R.dimen.timeline_section_width))
                .height(height)
                .background(data.color)
        )
    }
}

@Composable
private fun Popup(
    modifier: Modifier = Modifier,
    handleColor: Color = Color.White,
    popupWidth: Dp,
    popupHeight: Dp,
    text: String
) {
    Column(
        modifier = modifier
            .width(popupWidth)
            .height(popupHeight),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the bubble whatever height the triangle below leaves within
        // popupHeight. A corner radius of half the height rounds the ends fully.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(
                    color = handleColor,
                    shape = RoundedCornerShape(popupHeight / 2)
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                fontSize = Dimension.Timeline.popupText,
                style = MaterialTheme.typography.h4
            )
        }
        // The triangle shape is rotated 180 degrees and drawn under the bubble in the same colour,
        // so it reads as the bubble's tail over the handle.
        Box(
            modifier = Modifier
                .size(size = Dimension.Timeline.triangleSize)
                .rotate(degrees = 180f)
                .background(
                    color = handleColor,
                    shape = TriangleShape
                )
        )
    }
}

@Composable
private fun Indicator(
    modifier: Modifier = Modifier,
    size: Dp = Dimension.Timeline.indicatorSize,
    color: Color = Color.White
) {
    // A filled circle whose size is animated by the caller. It has no gesture handling of its own.
    Box(
        modifier = modifier
            .size(size = size)
            .background(
                color = color,
                shape = CircleShape
            )
    )
}

@Preview
@Composable
private fun Timeline_Preview() {
    // The preview holds its own state so that dropping the handle can write progress back.
    val timelineState = remember {
        mutableStateOf(
            TimelineState(
                progress = .2f,
                sections = listOf(
                    TimelineLocationMark(
                        .88f,
                        Amber
                    )
                )
            )
        )
    }
    Column(
        modifier = Modifier
            .background(Color.Blue)
            .padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Timeline(
            modifier = Modifier.padding(horizontal = 56.dp),
            progress = timelineState.value.progress,
            sections = timelineState.value.sections,
            onSeekToPosition = remember(timelineState) {
                { progress -> timelineState.value = timelineState.value.copy(progress = progress) }
            },
            positionFormatter = { it.toString() }
        )
    }
}
