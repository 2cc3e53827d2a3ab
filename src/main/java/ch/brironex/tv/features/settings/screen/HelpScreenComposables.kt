/*
 * Wraps HelpScreen in a reusable no-argument composable lambda.
 */
package ch.brironex.tv.features.settings.screen

import androidx.compose.runtime.Composable

object HelpScreenComposables {
    val helpScreen: @Composable () -> Unit = { HelpScreen() }
}
