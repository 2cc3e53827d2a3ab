package ch.brironex.tv.domain.interactor.epg

import ch.brironex.tv.data.epg.model.responses.GenreWithEventsResponse
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either

/**
 * A null genre item becomes Left(EmptyResponse); otherwise its domain form is wrapped in Right.
 */
private suspend fun AdvancedSearchInteractorImpl.getEpgSearchGenreEither(
    searchItem: GenreWithEventsResponse?
) =
    searchItem?.let { Either.Right(searchItem.toDomain()) } ?: Either.Left(Failure.EmptyResponse)
