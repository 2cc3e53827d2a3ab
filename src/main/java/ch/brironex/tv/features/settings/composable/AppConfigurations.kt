/*
 * Draws a full-width, square-cornered button one labeled row tall with a translucent amber
 * background and no content of its own, passing each click straight to the caller's lambda. The
 * preview shows it inside the app theme with the default no-op click.
 */
package ch.brironex.tv.features.settings.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.TransparentAmber

@Suppress("UnusedPrivateMember")
@Composable
fun AppConfigurations(
    modifier: Modifier = Modifier,
    onClicked: () -> Unit = {},
) {
    // Zero corner radius and zero content padding let the button fill its row edge to edge, and
    // the empty trailing content lambda means only the background colour is drawn.
    Button(
        modifier = modifier
            .fillMaxWidth()
            .height(
                Dimension.labeledRowHeight
            ),
        shape = RoundedCornerShape(0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = TransparentAmber,
        ),
        contentPadding = PaddingValues(0.dp),
        onClick = onClicked
    ) {}
}

@Preview
@Composable
@Suppress("UnusedPrivateMember")
private fun AppConfigurations_Preview() {
    QuicklineAppTheme {
        AppConfigurations()
    }
}
