/*
 * Suspending handler that takes a player state, never reads it, and returns Unit.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.PlayerState

internal class AdsMiddlewareReactToReceived19 {

    suspend operator fun invoke(state: PlayerState) {
    }
}
