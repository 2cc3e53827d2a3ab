/*
 * Maps domain messages one to one onto the data layer's log and analytics models. Order is kept
 * and every field is carried over unchanged.
 */
package ch.brironex.tv.domain.interactor.log.model

import ch.brironex.tv.data.log.model.AnalyticsMessage
import ch.brironex.tv.data.log.model.LogMessage

/*
 * CONVERTERS DOMAIN -> API MODEL
 */

fun List<Message>.toApiModel() = map {
    // Because Message is sealed, this when is exhaustive, so adding a new subtype stops
    // compilation until it is handled here.
    when (it) {
        is Message.LogMessage -> it.toLog()
        is Message.AnalyticsMessage -> it.toAnalytics()
    }
}

fun Message.AnalyticsMessage.toAnalytics() = AnalyticsMessage(
    id = id,
    timestampMillis = timestampMillis,
    meta = meta,
    name = name,
)

fun Message.LogMessage.toLog() = LogMessage(
    id = id,
    timestampMillis = timestampMillis,
    event = event,
    level = level,
    tag = tag,
    meta = meta,
)
