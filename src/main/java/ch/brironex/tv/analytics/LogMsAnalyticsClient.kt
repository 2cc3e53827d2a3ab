/*
 * Sends events that carry metadata to the log interactor as analytics messages, building and
 * sending each on the IO dispatcher in the application scope. Each message gets an id from a
 * counter and a timestamp from the time provider.
 */
package ch.brironex.tv.analytics

import ch.brironex.tv.domain.interactor.log.LogInteractor
import ch.brironex.tv.domain.interactor.log.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject

class LogMsAnalyticsClient @Inject constructor(
    private val logInteractor: LogInteractor,
    private val timeProvider: TimeProvider,
    private val applicationScope: CoroutineScope,
) : AnalyticsClient {

    private var analyticsNumber = AtomicLong(1L)

    override fun logEvent(event: AnalyticsEvent) {

        // ignore event if no meta
        if (event.meta.isNullOrEmpty()) {
            return
        }

        applicationScope.launch(Dispatchers.IO) {
            val message = Message.AnalyticsMessage(
                id = analyticsNumber.toLong(),
                timestampMillis = timeProvider.getCurrentTime(),
                meta = JSONObject(event.meta!!),
                name = event.name
            )
            // The counter advances only after the id is read, so the first message has id 1 and
            // the next has 2.
            analyticsNumber.incrementAndGet()
            logInteractor.sendMessages(listOf(message))
        }
    }
}
