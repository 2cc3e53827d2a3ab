package ch.brironex.tv.domain.interactor.epg

import ch.brironex.tv.data.epg.model.responses.PersonWithEventsResponse
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either

/**
 * A null person item becomes Left(EmptyResponse); otherwise its domain form is wrapped in Right.
 */
private suspend fun AdvancedSearchInteractorImpl.getEpgSearchPersonEither(
    searchItem: PersonWithEventsResponse?,
) =
    searchItem?.let { Either.Right(searchItem.toDomain()) } ?: Either.Left(Failure.EmptyResponse)
