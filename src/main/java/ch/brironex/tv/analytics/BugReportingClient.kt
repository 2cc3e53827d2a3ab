/*
 * Contract for reporting exceptions and leaving typed breadcrumb messages.
 */
package ch.brironex.tv.analytics

import ch.brironex.tv.logger.BreadcrumbType

interface BugReportingClient {
    fun reportException(exception: Exception)
    fun leaveBreadcrumb(message: String, type: BreadcrumbType)
}
