package ch.brironex.tv.domain.interactor.epg

import ch.brironex.tv.data.epg.model.responses.AdvancedSearchResponse
import ch.brironex.tv.domain.interactor.epg.model.AdvancedSearchResult

/**
 * Takes a non-null overview, so no EmptyResponse branch is needed.
 */
private suspend fun AdvancedSearchInteractorImpl.getOverviewEither(
    overview: AdvancedSearchResponse,
): AdvancedSearchResult =
    overview.toDomain()
