/*
 * Adapts the action callback into a no-argument lambda that emits ControlsAreaClicked.
 */
package ch.brironex.tv.ui.component.player

internal class ControlsAreaClickAction(val onAction: (PlayerControlsAction) -> Unit) : () -> Unit {
    override fun invoke() = onAction(PlayerControlsAction.ControlsAreaClicked)
}
