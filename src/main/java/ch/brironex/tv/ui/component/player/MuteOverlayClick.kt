/*
 * Click callback that sends MuteOverlayClicked to the given action handler.
 */
package ch.brironex.tv.ui.component.player

internal class MuteOverlayClick(
    private val onAction: (PlayerControlsAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(PlayerControlsAction.MuteOverlayClicked)
    }
}
