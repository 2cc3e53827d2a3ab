/*
 * Fetches one media event by id and sets its recording indicator. When the DelayIndicatorFetching
 * feature is on, the call first waits ten seconds. After the event loads, the general indicator
 * map is fetched and merged with the indicator looked up for this media id. A Left from the event
 * call or either indicator call ends the chain with that failure.
 */
package ch.brironex.tv.domain.interactor.events

import ch.brironex.tv.controller.CoreFeatureSet
import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.data.traxis.model.Media
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.functional.map
import ch.brironex.tv.domain.functional.suspendFlatMap
import ch.brironex.tv.domain.interactor.CancelableUseCase
import ch.brironex.tv.domain.repository.EventsRepository
import ch.brironex.tv.domain.repository.RecordingsRepository

import javax.inject.Inject

import kotlinx.coroutines.delay

class GetEventUseCase @Inject constructor(
        private val eventsRepository: EventsRepository,
        private val recordingsRepository: RecordingsRepository,
        private val featureController: FeatureController
) : CancelableUseCase<Media, GetEventUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, Media> {
        if (featureController.isFeatureEnabled(CoreFeatureSet.DelayIndicatorFetching)) {
            // delay suspends without blocking a thread, and a cancelled coroutine stops here
            // before any repository call.
            delay(10000L)
        }

        return eventsRepository.getEvent(params.mediaId).suspendFlatMap { event ->
            val indicatorsEither = recordingsRepository.getRecordingsIndicators().suspendFlatMap { recordings ->
                recordingsRepository.getRecordingIndicator(params.mediaId).map {
                    // With +, the single-media lookup replaces any entry in the general map that
                    // has the same key.
                    recordings + it
                }
            }
            if (indicatorsEither.isLeft) {
                Either.Left(indicatorsEither.left)
            } else {
                val recordingIndicatorMap = indicatorsEither.right
                // Fall back to the id without the IMI prefix when no indicator matches the full id
                val indicator = recordingIndicatorMap[event.id] ?: recordingIndicatorMap[event.idWithoutImi]
                // Null when neither key matches, which leaves the event without a recording
                // indicator.
                event.recording = indicator
                Either.Right(event)
            }
        }
    }

    data class Params(val mediaId: String)
}
