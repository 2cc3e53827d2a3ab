/*
 * Routes player control actions to the fragment's onPlayerActions together with the current player
 * state.
 */
package ch.brironex.tv.player.qlplayer

import androidx.compose.runtime.State

import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.ui.component.player.PlayerControlsAction

internal class PlayerControlsActionHandler(
    private val fragment: QlPlayerFragment,
    private val playerStateDelegate: State<PlayerState>,
) : (PlayerControlsAction) -> Unit {

    override fun invoke(action: PlayerControlsAction) {
        // The delegate is read at call time, so each action is paired with its latest state, not a
        // value captured at construction.
        fragment.onPlayerActions(action, playerStateDelegate.value)
    }

}
