/*
 * Calls takeIfChannelsMatch on the series item with the ids from getAvailableChannelsIds and
 * returns its result as is.
 */
package ch.brironex.tv.domain.interactor.epg

import ch.brironex.tv.data.epg.model.responses.EpgSearchResponseItem

private suspend fun AdvancedSearchInteractorImpl.getEpgSearchSeriesIfChannelsMatch(
    searchItem: EpgSearchResponseItem.Series
) =
    searchItem.takeIfChannelsMatch(getAvailableChannelsIds())
