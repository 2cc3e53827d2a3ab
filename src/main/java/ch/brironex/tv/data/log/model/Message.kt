/*
 * Common base for log and analytics records; each subclass fixes its own type.
 */
package ch.brironex.tv.data.log.model

import org.json.JSONObject

sealed class Message(
    open val id: Long,
    val type: MessageType,
    open val timestampMillis: Long,
    open val meta: JSONObject,
)
