package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action
import ch.brironex.tv.player.PlayerState

/**
 * This predicate over a state and action pair is true only when the action equals Action.None, and
 * the state is ignored.
 */
internal object IsNoAction : (Pair<PlayerState, Action>) -> Boolean {
    override fun invoke(pair: Pair<PlayerState, Action>) = pair.second == Action.None
}
