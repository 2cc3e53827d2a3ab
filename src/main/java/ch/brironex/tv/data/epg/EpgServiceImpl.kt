/*
 * Implements EpgService by passing each Retrofit call to the inherited safeCallToApi, which yields
 * an Either of Failure or result. The trailing lambda maps the response to the result.
 */
package ch.brironex.tv.data.epg

import ch.brironex.tv.data.SafeCallToApi
import ch.brironex.tv.data.epg.model.responses.EpgEventResponse
import ch.brironex.tv.data.epg.model.responses.EpgSearchResponseItem
import ch.brironex.tv.data.utils.ApiCaller
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either

import javax.inject.Inject
import javax.inject.Provider

class EpgServiceImpl @Inject constructor(
    private val apiProvider: Provider<EpgServiceApi>,
    apiCaller: ApiCaller
) : SafeCallToApi(apiCaller), EpgService {

    /**
     * The provider is asked on every access rather than once, so each request uses whatever
     * instance the provider hands out at that moment.
     */
    private val api: EpgServiceApi
        get() = apiProvider.get()

    override suspend fun search(phrase: String): Either<Failure, List<EpgEventResponse>> =
        safeCallToApi(apiCall = { api.search(phrase) }) { it }

    override suspend fun getEventDetails(eventId: String): Either<Failure, EpgEventResponse> =
        safeCallToApi(apiCall = { api.eventDetails(eventId) }) { it }

    override suspend fun searchSeries(seriesId: String): Either<Failure, EpgSearchResponseItem.Series> =
        safeCallToApi(apiCall = { api.searchSeries(seriesId) }) { it }
}
