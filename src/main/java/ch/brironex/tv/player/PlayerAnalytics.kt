/*
 * Reports player exceptions and breadcrumb messages to an analytics backend.
 */
package ch.brironex.tv.player

interface PlayerAnalytics {

    fun reportException(exception: Exception)

    fun leaveBreadcrumb(message: String)
}
