package ch.brironex.tv.features.search.advanced

import androidx.compose.runtime.Composer
import androidx.compose.runtime.sourceInformation
import ch.brironex.tv.ui.component.RecentSearchAction
import ch.brironex.tv.ui.component.SelectableTextWithRemove

internal class RecentSearchItemContent(
    private val search: String,
    private val onRecentSearchAction: (RecentSearchAction, String) -> Unit,
    private val dirty: Int,
    private val dirty1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // A value of 2 in bits 0xB means nothing changed, so the group is skipped when the
        // composer allows it.
        if ((changed and 0xB) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val s = composer
        val function = onRecentSearchAction
        val s2 = search
        s.startReplaceableGroup(511388516)
        sourceInformation(s, "C(remember)P(1,2):Composables.kt#9igjgp")
        // The select callback is rebuilt only when the callback or the search text changes.
        // Otherwise the remembered instance is reused.
        val invalid = s.changed(function) or s.changed(s2)
        var rememberedValue = s.rememberedValue()
        if (invalid || rememberedValue === Composer.Empty) {
            rememberedValue = SelectRecentSearch(function, s2)
            s.updateRememberedValue(rememberedValue)
        }
        s.endReplaceableGroup()
        val function0 = rememberedValue as Function0<Unit>
        val function1 = onRecentSearchAction
        val search1 = search
        s.startReplaceableGroup(511388516)
        sourceInformation(s, "C(remember)P(1,2):Composables.kt#9igjgp")
        // The remove callback gets its own remembered slot and is rebuilt under the same rule.
        val invalid2 = s.changed(function1) or s.changed(search1)
        var rememberedValue2 = s.rememberedValue()
        if (invalid2 || rememberedValue2 === Composer.Empty) {
            rememberedValue2 = RemoveRecentSearch(function1, search1)
            s.updateRememberedValue(rememberedValue2)
        }
        s.endReplaceableGroup()
        // The search text's flags move from dirty1's 0x70 bits into the 0xE slot, so 32 becomes 4
        // and 16 becomes 2.
        SelectableTextWithRemove(
            s2,
            function0,
            rememberedValue2 as Function0<Unit>,
            s,
            (dirty1 shr 3) and 14,
            0,
        )
    }
}
