/*
 * Receives analytics events; each implementation decides where an event is sent.
 */
package ch.brironex.tv.analytics

interface AnalyticsClient {
    fun logEvent(event: AnalyticsEvent)
}
