/*
 * Defines the two kinds of domain message, which share an id, a timestamp and JSON meta. Because
 * the hierarchy is sealed, the converters can match every kind without an else branch.
 */
package ch.brironex.tv.domain.interactor.log.model

import ch.brironex.tv.data.log.model.LogLevel
import org.json.JSONObject

sealed class Message(
    open val id: Long,
    open val timestampMillis: Long,
    open val meta: JSONObject,
) {

    /**
     * Adds an event, a level and a tag to the shared fields.
     */
    data class LogMessage(
        override val id: Long,
        override val timestampMillis: Long,
        override val meta: JSONObject,
        val event: String,
        val level: LogLevel,
        val tag: String,
    ) : Message(id, timestampMillis, meta)

    /**
     * Adds only a name to the shared fields.
     */
    data class AnalyticsMessage(
        override val id: Long,
        override val timestampMillis: Long,
        override val meta: JSONObject,
        val name: String
    ) : Message(id, timestampMillis, meta)

}
