/*
 * On any error, marks the pending jump as verified by exception; the constructor action must be a
 * VerifyJump.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action

internal class AdsMiddlewareReactToReceived2(private val action: Action) {

    suspend operator fun invoke(e: Throwable) =
        (action as Action.VerifyJump).jump.asVerifiedByException()
}
