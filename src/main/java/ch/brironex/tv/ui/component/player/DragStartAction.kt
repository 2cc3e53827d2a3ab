/*
 * Starts a drag: it sets the shared dragging flag and then reports OnDragging(true). It pairs with
 * DragEndAction when both use the same state.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.runtime.MutableState

internal class DragStartAction(
    val onAction: (PlayerControlsAction) -> Unit,
    val isDraggingActive: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isDraggingActive.value = true
        onAction(PlayerControlsAction.OnDragging(true))
    }
}
