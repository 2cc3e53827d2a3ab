/*
 * Wraps a failure as a silent fault tagged with the failing action's name.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action

internal suspend fun reportSilentError(action: Action, exception: Throwable) = Action.ReportFault.SilentError(action.name, exception)
