/*
 * Groups search items by category and lists the categories that hold at least one item.
 */
package ch.brironex.tv.domain.interactor.epg.model

import ch.brironex.tv.domain.model.EpgSearchItem

data class AdvancedSearchResult(
    val items: Map<SearchCategory, List<EpgSearchItem>>
) {
    fun getCategoriesWithResults() = items.filter {
        it.value.isNotEmpty()
    }.map {
        it.key
    }
}
