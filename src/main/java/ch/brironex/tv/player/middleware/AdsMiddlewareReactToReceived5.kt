/*
 * Turns any failure while notifying a jump into a silent error with a fixed message.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action

internal class AdsMiddlewareReactToReceived5 {

    suspend operator fun invoke(e: Throwable) = Action.ReportFault.SilentError("An error has occurred while trying to NotifyJump", e)
}
