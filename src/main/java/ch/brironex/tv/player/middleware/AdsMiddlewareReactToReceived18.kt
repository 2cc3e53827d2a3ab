/*
 * Maps any Unit result to the AllowPauseAdClosing action.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action

internal object AdsMiddlewareReactToReceived18 : (Unit) -> Action.AllowPauseAdClosing {
    override fun invoke(it: Unit) = Action.AllowPauseAdClosing
}
