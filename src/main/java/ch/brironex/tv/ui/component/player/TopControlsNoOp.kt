/*
 * A single shared handler for player control actions that discards each action given.
 */
package ch.brironex.tv.ui.component.player

internal object TopControlsNoOp : (PlayerControlsAction) -> Unit {
    override fun invoke(action: PlayerControlsAction) {}
}
