/*
 * Holds a parameterless composable lambda that renders HelpContainer.
 */
package ch.brironex.tv.features.pinreset.components

import androidx.compose.runtime.Composable

private val helpContainerComposable: @Composable () -> Unit = {
    HelpContainer()
}
