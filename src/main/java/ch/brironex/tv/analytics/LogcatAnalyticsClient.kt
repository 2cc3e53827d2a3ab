/*
 * Writes each event to logcat at debug level: its name, then one tab-indented name=value line per
 * param.
 */
package ch.brironex.tv.analytics

import android.util.Log
import javax.inject.Inject

class LogcatAnalyticsClient @Inject constructor() : AnalyticsClient {

    override fun logEvent(event: AnalyticsEvent) {

        val message = buildString {
            append("\n")
            append("Name: [${event.name}]")
            append("\n")
            append(event.params.joinToString("\n") { "\t[${it.name}]=${it.value}" })
        }

        Log.d("LogcatAnalytics", message)
    }
}
