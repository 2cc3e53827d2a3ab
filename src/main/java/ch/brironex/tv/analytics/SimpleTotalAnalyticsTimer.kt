/*
 * Adds up time across start/stop sessions and keeps the sum in SharedPreferences under a key built
 * from the identifier. start stamps the current time in memory, and stop adds the time since that
 * stamp to the stored total. takeMeasure returns the stored total, not the time since start.
 */
package ch.brironex.tv.analytics

import android.content.SharedPreferences

class SimpleTotalAnalyticsTimer(
        private val timeProvider: TimeProvider,
        private val identifier: String,
        private val sharedPreferences: SharedPreferences) : TotalAnalyticsTimer {

    private var timeStarted = null as Long?

    private fun getPrefKey() = "SimpleTotalAnalyticsTimer_${identifier}"

    override fun getTotalTimeSpent(): Long {
        // Returns -1 when no total has been stored yet under this key.
        return sharedPreferences.getLong(getPrefKey(), -1)
    }

    private fun setTotalTimeSpent(value: Long) {
        // apply() writes to disk in the background, but a following getLong already sees the new
        // value.
        sharedPreferences.edit().putLong(getPrefKey(), value).apply()
    }

    override fun start() {
        timeStarted = timeProvider.getCurrentTime()
    }

    override fun stop() {
        // A stop with no earlier start does nothing.
        val startTimeVal = timeStarted ?: return

        val currentTime = timeProvider.getCurrentTime()

        val timePassed = currentTime - startTimeVal

        setTotalTimeSpent(getTotalTimeSpent() + timePassed)
    }

    override fun startMeasure(subject: Unit) = start()

    override fun takeMeasure(subject: Unit): Long? = getTotalTimeSpent()
}
