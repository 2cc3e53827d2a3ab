/*
 * Hands the overview response and the ids from getAvailableChannelsIds to takeIfChannelsMatch,
 * returning its result unchanged.
 */
package ch.brironex.tv.domain.interactor.epg

import ch.brironex.tv.data.epg.model.responses.AdvancedSearchResponse

private suspend fun AdvancedSearchInteractorImpl.getOverviewIfChannelsMatch(
    overview: AdvancedSearchResponse,
) =
    overview.takeIfChannelsMatch(getAvailableChannelsIds())
