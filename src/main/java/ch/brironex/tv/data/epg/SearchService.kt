/*
 * Suspending contract for search: a keyword overview, people by name, optionally with a genre, and
 * a genre, optionally with a filter string. Each method yields either a Failure or the typed
 * response.
 */
package ch.brironex.tv.data.epg

import ch.brironex.tv.data.epg.model.responses.AdvancedSearchResponse
import ch.brironex.tv.data.epg.model.responses.GenreWithEventsResponse
import ch.brironex.tv.data.epg.model.responses.PersonWithEventsResponse
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either

interface SearchService {

    suspend fun advancedSearch(phrase: String): Either<Failure, AdvancedSearchResponse>

    suspend fun searchForPeople(personName: String): Either<Failure, PersonWithEventsResponse>

    /**
     * Returns the same response type as searchForPeople, with the genre sent as an extra request
     * value.
     */
    suspend fun searchPeopleByGenres(
        personName: String,
        genre: String
    ): Either<Failure, PersonWithEventsResponse>

    suspend fun searchGenre(genre: String): Either<Failure, GenreWithEventsResponse>

    /**
     * Returns the same response type as searchGenre, with the filter added to the request.
     */
    suspend fun searchGenreByFilter(
        genre: String,
        filter: String
    ): Either<Failure, GenreWithEventsResponse>

}
