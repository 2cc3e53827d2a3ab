/*
 * Logs each event to Firebase Analytics under its name, with every param copied into a Bundle as a
 * string.
 */
package ch.brironex.tv.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class FirebaseAnalyticsClient @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
) : AnalyticsClient {

    override fun logEvent(event: AnalyticsEvent) {
        val params = event.params
        val bundle = Bundle()
        if (params.isNotEmpty()) {
            // Walking backwards means that when two params share a name, the earliest one is
            // written last and wins.
            for (i in params.indices.reversed()) {
                val param = params[i]
                bundle.putString(param.name, param.value)
            }
        }
        firebaseAnalytics.logEvent(event.name, bundle)
    }

    companion object {
        const val TAG = "FirebaseAnalyticsClient"
    }
}
