/*
 * Listens to player events and hands the exception of each error event to analytics, and its
 * response is always empty.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.PlayerAnalytics
import ch.brironex.tv.player.PlayerEvent
import ch.brironex.tv.player.PlayerState

import javax.inject.Inject

class AnalyticsMiddleware @Inject constructor(
    private val playerAnalytics: PlayerAnalytics
) : BaseQlMiddleware<PlayerState, PlayerEvent, Unit>(PlayerEvent::class.java) {

    override fun reactToReceived(state: PlayerState, action: PlayerEvent): MiddlewareResponse<Unit> = when (action) {
        is PlayerEvent.Error -> {
            // Reporting is only a side effect, and every other event falls to the else branch
            // without being reported.
            playerAnalytics.reportException(action.exception)
            noReaction
        }
        else -> noReaction
    }


}
