package ch.brironex.tv.ui.component

import androidx.compose.runtime.Composable

/**
 * Composable lambdas of the navigation top bar, created once and shared.
 */
internal object NavigationTopBarSingletons {

    /**
     * Draws nothing, so callers get one shared empty slot instead of a new lambda each time.
     */
    internal val emptyContent: @Composable () -> Unit = {
    }
}
