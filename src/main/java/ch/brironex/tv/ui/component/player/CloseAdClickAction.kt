/*
 * Wraps the action callback as a no-argument lambda that emits CloseAdClicked.
 */
package ch.brironex.tv.ui.component.player

internal class CloseAdClickAction(val onAction: (PlayerControlsAction) -> Unit) : () -> Unit {
    override fun invoke() = onAction(PlayerControlsAction.CloseAdClicked)
}
