/*
 * Maps any Unit result to Action.None.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action

internal object AdsMiddlewareReactToReceived4 : (Unit) -> Action.None {
    override fun invoke(it: Unit) = Action.None
}
