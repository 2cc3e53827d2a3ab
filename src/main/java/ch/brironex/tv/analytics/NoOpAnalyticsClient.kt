/*
 * Accepts analytics events and discards them without any effect.
 */
package ch.brironex.tv.analytics

import javax.inject.Inject

class NoOpAnalyticsClient @Inject constructor() : AnalyticsClient {

    override fun logEvent(event: AnalyticsEvent) {
        // NOOP
    }
}
