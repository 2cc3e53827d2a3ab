package ch.brironex.tv.features.search.advanced

import ch.brironex.tv.domain.interactor.epg.model.SearchCategory

/**
 * No-op category callback for the search layout.
 */
internal object LayoutCategoryNoop : (SearchCategory) -> Unit {
    /**
     * Ignores the category, so picking one here has no effect.
     */
    override fun invoke(category: SearchCategory) = Unit
}
