/*
 * Turns any failure into a silent error labelled with the triggering action's name.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action

internal class AdsMiddlewareReactToReceived11(private val action: Action) {

    suspend operator fun invoke(e: Throwable) =
        Action.ReportFault.SilentError(action.name, e)
}
