/*
 * Ends a timeline drag by clearing the timing and dragging state, then seeking to the drag
 * position as a clamped 0–1 progress.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.ranges.coerceIn

class TimelineDragStop(
    private val timelineBoxWidth: Float,
    private val onSeekToPosition: (Float) -> Unit,
    private val onDragStopped: () -> Unit,
    private val lastPositionUpdateTime: MutableState<Long>,
    private val isDraggingActive: MutableState<Boolean>,
    private val draggablePosition: MutableState<Float>,
    private val currentProgress: MutableState<Float>
) {
    suspend operator fun invoke(scope: CoroutineScope, velocity: Float) {
        lastPositionUpdateTime.let {
            // Zero resets the timestamp that TimelineDragUpdate hands to deltaWithPrecision on
            // each move.
            it.value = 0L
        }
        isDraggingActive.let {
            it.value = false
        }
        // Final update of the progress bar
        currentProgress.let {
            // Example: position 300 on a 600-wide box gives 0.5, and -20 clamps to 0.
            it.value = (draggablePosition.value / timelineBoxWidth).coerceIn(0f, 1f)
        }

        onSeekToPosition(currentProgress.value)

        onDragStopped()
    }
}
