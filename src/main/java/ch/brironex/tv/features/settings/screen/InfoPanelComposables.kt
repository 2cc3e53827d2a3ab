/*
 * Holds one composable lambda that shows InfoPanel with fixed English title and description text,
 * passing "account" as the sequence to style.
 */
package ch.brironex.tv.features.settings.screen

import androidx.compose.runtime.Composable

object InfoPanelComposables {
    val infoPanel: @Composable () -> Unit = {
        InfoPanel(
            title = "Want to Change something?",
            description = "You can change your account details on the",
            sequenceToStyle = "account",
        )
    }
}
