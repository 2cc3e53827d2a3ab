package ch.brironex.tv.features.search.advanced

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.sourceInformation
import ch.brironex.tv.ui.component.ItemDecorator__orJrPs
import ch.brironex.tv.ui.component.RecentSearchAction

class RecommendationsItemContent(
    private val items: List<Any?>,
    private val onRecentSearchAction: (RecentSearchAction, String) -> Unit,
    private val dirty: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C145@6504L22:LazyDsl.kt#428nma")
        var dirty = changed
        // Scope flags live in 0xE and index flags in 0x70. Each unset pair is filled with changed
        // (4, 32) or unchanged (2, 16).
        if ((changed and 0xE) == 0) {
            dirty = changed or (if (composer.changed(item)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2DB) == 146) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // Every item must be a String. Any other element throws ClassCastException.
        val s = items[index] as String
        // Change flags for the search text itself.
        var dirty1 = dirty and 0xE
        // dirty1 keeps the scope bits and adds the search text's flags in 0x70: 32 if it changed,
        // 16 if not.
        if ((dirty1 and 0x70) == 0) {
            dirty1 = dirty1 or (if (composer.changed(s)) 32 else 16)
        }
        if ((dirty1 and 0x2D1) == 144) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        ItemDecorator__orJrPs(
            0.0f,
            composableLambda(
                composer,
                -509082203,
                true,
                RecentSearchItemContent(s, onRecentSearchAction, this.dirty, dirty1),
            ),
            composer,
            48,
            1,
        )
    }
}
