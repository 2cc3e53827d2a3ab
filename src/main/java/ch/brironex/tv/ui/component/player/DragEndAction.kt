/*
 * Ends a drag: it clears the shared dragging flag first and then reports OnDragging(false), so
 * anything reading the flag during the callback already sees false.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.runtime.MutableState

internal class DragEndAction(
    val onAction: (PlayerControlsAction) -> Unit,
    val isDraggingActive: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isDraggingActive.value = false
        onAction(PlayerControlsAction.OnDragging(false))
    }
}
