/*
 * Converts a batch of domain messages to API models and hands them to LogService, absorbing
 * failures so callers get no Exception back from either step. A LeftException is dropped silently,
 * while any other Exception is reported through the logger inherited from BaseInteractor.
 */
package ch.brironex.tv.domain.interactor.log

import ch.brironex.tv.data.log.LogService
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.log.model.Message
import ch.brironex.tv.domain.interactor.log.model.toApiModel
import ch.brironex.tv.domain.repository.BaseRepository
import javax.inject.Inject

class LogInteractorImpl @Inject constructor(
    private val logService: LogService,
) : BaseInteractor(), LogInteractor {

    override suspend fun sendMessages(messages: List<Message>) {
        try {
            // Conversion runs inside the try, so a mapping failure is caught the same way as a
            // sending failure.
            logService.sendMessages(messages.toApiModel())
        } catch (e: BaseRepository.LeftException) {
            // Nothing to do here for now
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so the messages in this batch are not
            // retried here.
            logger.logError(TAG, "Something went wrong with logs ms", e)
        }
    }

    companion object {
        private val TAG = "javaClass"
    }
}
