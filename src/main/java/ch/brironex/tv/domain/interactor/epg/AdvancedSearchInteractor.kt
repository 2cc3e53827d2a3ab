/*
 * Declares the advanced search operations; each returns a flow of Resource states wrapping its
 * result, from an overview for a phrase to searches by genre, series and person.
 */
package ch.brironex.tv.domain.interactor.epg

import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.epg.model.AdvancedSearchResult
import ch.brironex.tv.domain.interactor.epg.model.GenreSearch
import ch.brironex.tv.domain.interactor.epg.model.PersonSearch
import ch.brironex.tv.domain.model.EpgSearchItem
import kotlinx.coroutines.flow.Flow

interface AdvancedSearchInteractor {
    fun fetchOverview(phrase: String): Flow<Resource<AdvancedSearchResult>>
    /**
     * filter may be null.
     */
    fun searchGenreBy(genre: String, filter: String?): Flow<Resource<GenreSearch>>
    fun searchSeriesBy(seriesId: String): Flow<Resource<EpgSearchItem.Series>>
    fun searchPeopleBy(personName: String, genre: String?): Flow<Resource<PersonSearch>>
}
