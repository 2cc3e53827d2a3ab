package ch.brironex.tv.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable lambdas of the selectable tags, created once and shared.
 */
internal object SelectableTagSingletons {

    // Tag list with items "item - 0" .. "item - 10" on the theme background
    internal val sampleTagsList: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
        ) {
            // The range is inclusive at both ends, so it yields eleven tags, and every one is
            // built with isEnabled set to true.
            SelectableTagsList(
                isVisible = true,
                list = (0..10).map { "item - $it" },
            )
        }
    }
}
