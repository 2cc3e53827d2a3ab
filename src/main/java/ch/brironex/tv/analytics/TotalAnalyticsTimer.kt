/*
 * A timer with explicit start and stop that keeps a running total of time spent.
 */
package ch.brironex.tv.analytics

interface TotalAnalyticsTimer : AnalyticsTimer<Unit> {
    fun start()
    fun stop()
    fun getTotalTimeSpent(): Long
}
