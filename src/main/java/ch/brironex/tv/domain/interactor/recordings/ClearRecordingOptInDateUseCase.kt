/*
 * Clears the recording opt-in date for one customer. It passes both identifiers from Params to
 * RecordingsRepository and returns its Either of Failure or String unchanged.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.interactor.UseCase
import ch.brironex.tv.domain.repository.RecordingsRepository
import javax.inject.Inject

class ClearRecordingOptInDateUseCase @Inject constructor(private val recordingsRepository: RecordingsRepository) :
        UseCase<String, ClearRecordingOptInDateUseCase.Params>() {
    override suspend fun run(params: ClearRecordingOptInDateUseCase.Params): Either<Failure, String> {
        return recordingsRepository.clearRecordingOptInDate(params.customerId, params.crmId)
    }

    /**
     * Both identifiers are non-null strings and reach the repository in this order: customerId,
     * then crmId.
     */
    data class Params(val customerId: String, val crmId: String)
}
