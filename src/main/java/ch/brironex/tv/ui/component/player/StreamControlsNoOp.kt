/*
 * A single shared handler for player control actions that ignores every action passed in.
 */
package ch.brironex.tv.ui.component.player

internal object StreamControlsNoOp : (PlayerControlsAction) -> Unit {
    override fun invoke(act: PlayerControlsAction) {}
}
