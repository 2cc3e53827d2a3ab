/*
 * Suspending contract for EPG lookups: a keyword search, one event's details by id and a series by
 * id, each yielding either a Failure or the response.
 */
package ch.brironex.tv.data.epg

import ch.brironex.tv.data.epg.model.responses.EpgEventResponse
import ch.brironex.tv.data.epg.model.responses.EpgSearchResponseItem
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either

interface EpgService {

    suspend fun search(phrase: String): Either<Failure, List<EpgEventResponse>>

    suspend fun getEventDetails(eventId: String): Either<Failure, EpgEventResponse>

    suspend fun searchSeries(seriesId: String): Either<Failure, EpgSearchResponseItem.Series>
}
