/*
 * Begins a timeline drag by flagging it active and seeding the shared drag position from the fixed
 * start position, then notifying the caller.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class TimelineDragStart(
    private val position: Float,
    private val onDragStarted: () -> Unit,
    private val isDraggingActive: MutableState<Boolean>,
    private val draggablePosition: MutableState<Float>
) {
    suspend operator fun invoke(scope: CoroutineScope, offset: Offset) {
        isDraggingActive.let {
            it.value = true
        }
        draggablePosition.let {
            it.value = position
        }
        // Runs after both states are set, so the callback reads the new values.
        onDragStarted()
    }
}
