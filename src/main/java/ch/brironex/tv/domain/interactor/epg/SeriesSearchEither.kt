package ch.brironex.tv.domain.interactor.epg

import ch.brironex.tv.data.epg.model.responses.EpgSearchResponseItem
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either

/**
 * A null series item yields Left(EmptyResponse), so callers never receive a null result.
 */
private suspend fun AdvancedSearchInteractorImpl.getEpgSearchSeriesEither(
    searchItem: EpgSearchResponseItem.Series?,
) =
    searchItem?.let { Either.Right(searchItem.toDomain()) } ?: Either.Left(Failure.EmptyResponse)
