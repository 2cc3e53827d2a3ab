package ch.brironex.tv.features.search.advanced

import androidx.compose.runtime.Composer
import ch.brironex.tv.features.search.advanced.model.SearchResultUI

internal class AdvancedSearchLayoutItemWrapper(
    private val composableItem: (SearchResultUI, Composer, Int) -> Unit,
) : (SearchResultUI, Composer, Int) -> Unit {
    override fun invoke(
        item: SearchResultUI,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Bits 0xE hold the item's change state. When they are unset, the composer is asked and 4
        // (changed) or 2 (same) is recorded.
        if ((changed and 0xE) == 0) {
            dirty = dirty or (if (composer.changed(item)) 4 else 2)
        }
        // Skip when the item is unchanged and the composer allows skipping.
        if ((dirty and 0x5B) == 18) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // Only the item's bits are passed on, so a dirty value of 0x16 becomes 0x6.
        composableItem(item, composer, dirty and 0xE)
    }
}
