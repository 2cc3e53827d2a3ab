/*
 * Passes the genre item and the ids from getAvailableChannelsIds to takeIfChannelsMatch, returning
 * whatever that call yields.
 */
package ch.brironex.tv.domain.interactor.epg

import ch.brironex.tv.data.epg.model.responses.GenreWithEventsResponse

private suspend fun AdvancedSearchInteractorImpl.getEpgSearchGenreIfChannelsMatch(
    searchItem: GenreWithEventsResponse
) =
    searchItem.takeIfChannelsMatch(getAvailableChannelsIds())
