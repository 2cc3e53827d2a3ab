/*
 * Calls takeIfChannelsMatch on the person item with the ids from getAvailableChannelsIds and
 * returns its result as is.
 */
package ch.brironex.tv.domain.interactor.epg

import ch.brironex.tv.data.epg.model.responses.PersonWithEventsResponse

private suspend fun AdvancedSearchInteractorImpl.getEpgSearchPersonIfChannelsMatch(
    searchItem: PersonWithEventsResponse,
) =
    searchItem.takeIfChannelsMatch(getAvailableChannelsIds())
