/*
 * Measures elapsed time per subject: startMeasure stamps the provider's current time for a
 * subject, and takeMeasure returns the time passed since that stamp, or null if the subject was
 * never started.
 */
package ch.brironex.tv.analytics

import java.util.WeakHashMap

class SimpleAnalyticsTimer<T>(private val timeProvider: TimeProvider) : AnalyticsTimer<T> {

    /**
     * Weak keys let a subject's stamp be dropped once nothing else references the subject.
     */
    private val timeMarks = WeakHashMap<T, Long>()

    override fun startMeasure(subject: T) {
        timeMarks[subject] = timeProvider.getCurrentTime()
    }

    override fun takeMeasure(subject: T): Long? {
        val beginTime = timeMarks[subject] ?: return null

        return timeProvider.getCurrentTime() - beginTime
    }
}
