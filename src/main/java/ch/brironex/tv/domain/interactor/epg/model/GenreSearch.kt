/*
 * Groups a genre name, its related genre strings and the EPG search items that matched it.
 */
package ch.brironex.tv.domain.interactor.epg.model

import ch.brironex.tv.domain.model.EpgSearchItem

data class GenreSearch(
    val genre: String,
    val related: List<String>,
    val searchResults: List<EpgSearchItem>
)
