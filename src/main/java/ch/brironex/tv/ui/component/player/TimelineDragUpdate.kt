/*
 * Applies each drag movement by adding a precision-adjusted delta to the pixel position, stamping
 * the update time and deriving the clamped 0–1 progress.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.runtime.MutableState
import kotlin.ranges.coerceIn

class TimelineDragUpdate(
    private val timelineBoxWidth: Float,
    private val lastPositionUpdateTime: MutableState<Long>,
    private val draggablePosition: MutableState<Float>,
    private val currentProgress: MutableState<Float>
) : (Float) -> Unit {
    override fun invoke(dragAmount: Float) {
        val intendedPosition = deltaWithPrecision(lastPositionUpdateTime.value, dragAmount)
        draggablePosition.let { it.value = it.value + intendedPosition }

        // Stored after the delta is computed, so deltaWithPrecision receives the previous update's
        // time.
        lastPositionUpdateTime.let { it.value = System.currentTimeMillis() }

        // Update the visible handle position
        currentProgress.let {
            it.value = (draggablePosition.value / timelineBoxWidth).coerceIn(0f, 1f)
        }
    }
}
