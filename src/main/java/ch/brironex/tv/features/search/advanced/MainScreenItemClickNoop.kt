package ch.brironex.tv.features.search.advanced

import ch.brironex.tv.features.search.advanced.composable.SearchItemOnClickEvent

/**
 * No-op item click callback for the main search screen.
 */
internal object MainScreenItemClickNoop : (SearchItemOnClickEvent) -> Unit {
    /**
     * Ignores the click event, so tapping an item does nothing.
     */
    override fun invoke(event: SearchItemOnClickEvent) = Unit
}
