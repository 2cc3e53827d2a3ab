/*
 * Wraps composable content in a Material theme that uses the dark palette and the app typography.
 * It also makes the palette's onPrimary color the default text color for everything inside.
 */
package ch.brironex.tv.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

@Composable
fun QuicklineAppTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = QuicklinePaletteDark,
        typography = typography,
        shapes = MaterialTheme.shapes
    ) {
        // This is read inside MaterialTheme, so colors here already resolve to
        // QuicklinePaletteDark.
        ProvideTextStyle(value = TextStyle(color = MaterialTheme.colors.onPrimary)) {
            content()
        }
    }
}
