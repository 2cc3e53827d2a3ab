/*
 * Gives callers one shared lambda that draws nothing, for empty content slots.
 */
package ch.brironex.tv.ui.component

import androidx.compose.runtime.Composable

/**
 * Shared empty composable lambda.
 */
internal object ItemDecoratorSingletons {
    internal val emptyContent: @Composable () -> Unit = @Composable {}

}
