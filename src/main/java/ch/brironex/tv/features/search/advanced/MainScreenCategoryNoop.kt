package ch.brironex.tv.features.search.advanced

import ch.brironex.tv.domain.interactor.epg.model.SearchCategory

/**
 * No-op category callback for the main search screen.
 */
internal object MainScreenCategoryNoop : (SearchCategory) -> Unit {
    /**
     * Ignores the category, so picking one has no effect.
     */
    override fun invoke(category: SearchCategory) = Unit
}
