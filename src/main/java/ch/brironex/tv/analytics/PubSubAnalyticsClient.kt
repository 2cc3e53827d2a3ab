/*
 * Publishes each event to a Google Cloud Pub/Sub topic: the factory converts it, Gson turns it
 * into JSON, and the JSON bytes go Base64-encoded into a single-message publish request. All four
 * dependencies are field-injected and must be set before logEvent is called.
 */
package ch.brironex.tv.analytics

import android.util.Base64
import android.util.Log
import com.google.api.services.pubsub.Pubsub
import com.google.api.services.pubsub.model.PublishRequest
import com.google.api.services.pubsub.model.PubsubMessage
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class PubSubAnalyticsClient @Inject constructor() : AnalyticsClient {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var pubSub: Pubsub

    @Inject
    lateinit var pubSubConfig: PubSubConfig

    @Inject
    lateinit var pubSubEventFactory: PubSubEventFactory

    override fun logEvent(event: AnalyticsEvent) {

        val pubSubEvent = pubSubEventFactory.createPubSubEvent(event)
        val eventJsonString = gson.toJson(pubSubEvent)

        val pubSubMessage =
            PubsubMessage().apply { data = Base64.encodeToString(eventJsonString.toByteArray(), Base64.NO_WRAP) }
        val publishRequest = PublishRequest().apply { messages = listOf(pubSubMessage) }


        // The publish runs on the IO dispatcher so the caller is not blocked; a failure is only
        // logged, and the event is not retried.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                pubSub.projects().topics()
                    .publish(pubSubConfig.topic, publishRequest)
                    .execute()
            } catch (e: Exception) {
                Log.e(TAG, "Failed to publish to PubSub.")
            }
        }
    }

    companion object {
        const val TAG = "PubSubAnalyticsClient"
    }
}
