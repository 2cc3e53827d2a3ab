/*
 * Holds a person search result: the name and genres may be null, but the result list is not
 * nullable.
 */
package ch.brironex.tv.domain.interactor.epg.model

import ch.brironex.tv.domain.model.EpgSearchItem

data class PersonSearch(
    val personName: String?,
    val personGenres: List<String>?,
    val searchResults: List<EpgSearchItem>
)
