/*
 * Ignores every action, for places that need a handler but no effect.
 */
package ch.brironex.tv.ui.component.player

internal object PlayerControlsNoOpHandler : (PlayerControlsAction) -> Unit {
    override fun invoke(action: PlayerControlsAction) = Unit
}
