/*
 * Contract for delivering a batch of domain log and analytics messages.
 */
package ch.brironex.tv.domain.interactor.log

import ch.brironex.tv.domain.interactor.log.model.Message

interface LogInteractor {

    suspend fun sendMessages(messages: List<Message>)

}
