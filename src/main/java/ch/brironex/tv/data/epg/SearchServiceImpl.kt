/*
 * Sends each search request (free phrase, person, person with genre, genre, genre with filter) to
 * SearchServiceApi through safeCallToApi, which is inherited from SafeCallToApi and built with the
 * injected ApiCaller. Every method passes an identity transform, so its result carries the API's
 * own response type unchanged. No state is shared between calls.
 */
package ch.brironex.tv.data.epg

import ch.brironex.tv.data.SafeCallToApi
import ch.brironex.tv.data.epg.model.responses.AdvancedSearchResponse
import ch.brironex.tv.data.epg.model.responses.GenreWithEventsResponse
import ch.brironex.tv.data.epg.model.responses.PersonWithEventsResponse
import ch.brironex.tv.data.utils.ApiCaller
import javax.inject.Inject
import javax.inject.Provider

class SearchServiceImpl @Inject constructor(
    private val searchApiProvider: Provider<SearchServiceApi>,
    apiCaller: ApiCaller
) : SafeCallToApi(apiCaller), SearchService {

    /**
     * Reads the Provider on every access, so each request asks for the API again instead of
     * keeping one reference; whether that yields a new instance depends on how the Provider is
     * bound.
     */
    private val api: SearchServiceApi
        get() = searchApiProvider.get()

    /**
     * The phrase goes to fetchOverview as is.
     */
    override suspend fun advancedSearch(phrase: String) =
        safeCallToApi<AdvancedSearchResponse, AdvancedSearchResponse>(
            apiCall = { api.fetchOverview(phrase) },
            transform = { it }
        )

    override suspend fun searchForPeople(personName: String) =
        safeCallToApi<PersonWithEventsResponse, PersonWithEventsResponse>(
            apiCall = { api.searchForPeople(personName) },
            transform = { it }
        )

    override suspend fun searchPeopleByGenres(
        personName: String,
        genre: String
    ) = safeCallToApi<PersonWithEventsResponse, PersonWithEventsResponse>(
        apiCall = { api.searchForPeopleByGenre(personName, genre) },
        transform = { it }
    )

    override suspend fun searchGenre(genre: String) =
        safeCallToApi<GenreWithEventsResponse, GenreWithEventsResponse>(
            apiCall = { api.searchForGenre(genre) },
            transform = { it }
        )

    /**
     * The genre and filter are forwarded in that order.
     */
    override suspend fun searchGenreByFilter(
        genre: String,
        filter: String
    ) = safeCallToApi<GenreWithEventsResponse, GenreWithEventsResponse>(
        apiCall = { api.searchForGenreByFilter(genre, filter) },
        transform = { it }
    )
}
