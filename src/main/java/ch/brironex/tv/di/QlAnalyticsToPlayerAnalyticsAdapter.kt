/*
 * Adapts QlAnalytics to the PlayerAnalytics interface: exceptions pass through unchanged, and
 * every breadcrumb is tagged as a player action.
 */
package ch.brironex.tv.di

import ch.brironex.tv.analytics.QlAnalytics
import ch.brironex.tv.logger.BreadcrumbType
import ch.brironex.tv.player.PlayerAnalytics

import javax.inject.Inject

class QlAnalyticsToPlayerAnalyticsAdapter @Inject constructor(private val analytics: QlAnalytics) : PlayerAnalytics {
    override fun reportException(exception: Exception) {
        analytics.reportException(exception)
    }

    override fun leaveBreadcrumb(message: String) {
        analytics.leaveBreadcrumb(message, BreadcrumbType.PLAYER_ACTION)
    }
}
