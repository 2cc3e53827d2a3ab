/*
 * Exposes a redux-kotlin Middleware for a state type, plus a release hook.
 */
package ch.brironex.tv.player.middleware

import org.reduxkotlin.Middleware

interface QlMiddleware<State> {

    val reduxMiddleware: Middleware<State>

    fun release()
}
