/*
 * Ignores the player state and builds a ShowPauseAd from the pause ad on the constructor action.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action
import ch.brironex.tv.player.PlayerState

internal class AdsMiddlewareReactToReceived17(private val action: Action) {

    suspend operator fun invoke(state: PlayerState): Action.ShowAd.ShowPauseAd {
        // The action must be a SchedulePauseAd, or this cast throws a ClassCastException.
        val pauseAd = (action as Action.SchedulePauseAd).pauseAd
        return Action.ShowAd.ShowPauseAd(pauseAd)
    }
}
