/*
 * Starts a measurement per subject; takeMeasure later returns a Long or null.
 */
package ch.brironex.tv.analytics

interface AnalyticsTimer<T> {
    fun startMeasure(subject: T)
    fun takeMeasure(subject: T): Long?
}
