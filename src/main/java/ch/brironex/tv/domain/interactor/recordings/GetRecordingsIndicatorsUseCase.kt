/*
 * Loads every recording indicator as a map and, when a media id is given, fetches that item's
 * indicator too and merges it in, passing on the first Failure met.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.functional.map
import ch.brironex.tv.domain.functional.suspendFlatMap
import ch.brironex.tv.domain.interactor.UseCase
import ch.brironex.tv.domain.repository.RecordingsRepository

import javax.inject.Inject

class GetRecordingsIndicatorsUseCase @Inject constructor(
    internal val recordingsRepository: RecordingsRepository,
): UseCase<Map<String, Recording>, GetRecordingsIndicatorsUseCase.Params>() {

    data class Params(
        val mediaId: String?
    )

    override suspend fun run(params: Params): Either<Failure, Map<String, Recording>> {
        val indicatorsEither = recordingsRepository.getRecordingsIndicators()

        /**
         * The full map is fetched before this check, so a null media id costs one repository call
         * and returns that result unchanged.
         */
        if (params.mediaId == null) {
            return indicatorsEither
        }

        return indicatorsEither.suspendFlatMap { recordings ->
            recordingsRepository.getRecordingIndicator(params.mediaId).map {
                // Added with plus, so an entry whose key is already present replaces the one from
                // the full map.
                recordings + it
            }
        }
    }

}
