/*
 * Draws a vertical line of the given color and thickness, 1 dp in Grey70 unless the caller sets
 * other values.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.brironex.tv.ui.theme.Grey70

@Composable
internal fun VerticalDivider(
    color: Color = Grey70,
    thickness: Dp = 1.dp
) {
    // Width is fixed to the thickness and height fills the parent, so Material's horizontal
    // Divider is drawn as a line as tall as its container.
    Divider(
        modifier = Modifier
            .width(thickness)
            .fillMaxHeight(),
        color = color,
        thickness = thickness
    )
}
