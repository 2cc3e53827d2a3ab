package ch.brironex.tv.features.search.advanced

import ch.brironex.tv.domain.interactor.epg.model.SearchCategory
import ch.brironex.tv.features.search.advanced.model.SearchResultUI

// Reports the category of the given result entry to `onCategoryPicked`.
internal class CategoryPickedAction(
    private val onCategoryPicked: (SearchCategory) -> Unit,
    private val entry: Map.Entry<SearchCategory, List<SearchResultUI>>,
) : () -> Unit {
    /**
     * Only the entry's key is passed on. Its list of results is never read here.
     */
    override fun invoke() {
        onCategoryPicked(entry.key)
    }
}
