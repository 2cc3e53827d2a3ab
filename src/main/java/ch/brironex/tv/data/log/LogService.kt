/*
 * Contract for sending a batch of log messages from a coroutine.
 */
package ch.brironex.tv.data.log

import ch.brironex.tv.data.log.model.Message

interface LogService {
    suspend fun sendMessages(messages: List<Message>)
}
