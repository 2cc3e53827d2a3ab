/*
 * Forwards the float seek position to the callback, unchanged, as SeekToPosition.
 */
package ch.brironex.tv.ui.component.player

internal class SeekPositionAction(val onAction: (PlayerControlsAction) -> Unit) :
    (Float) -> Unit {
    override fun invoke(position: Float) = onAction(PlayerControlsAction.SeekToPosition(position))
}
