/*
 * Lays out screen content in a full-width column that centres one inner column, whose children are
 * start-aligned and spaced by the normal spacing. On tablets the inner column is capped at 60% of
 * the screen width, so content sits in a centred band. Otherwise its width comes from its content
 * and the caller's modifier.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.RememberWindowInfo
import ch.brironex.tv.ui.theme.WindowInfo

@Composable
fun BaseScreen(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val windowInfo = RememberWindowInfo()
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            // The tablet width limit is applied before the caller's modifier.
            modifier = Modifier.adjustWidthIfTablet(windowInfo).composed { modifier },
            verticalArrangement = Arrangement.spacedBy(Dimension.spacingNormal),
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}

private fun Modifier.adjustWidthIfTablet(windowInfo: WindowInfo) =
    when {
        // Example: a 1000.dp wide tablet screen gives a maximum of 600.dp, and min 0.dp sets no
        // lower bound.
        windowInfo.isTablet -> widthIn(min = 0.dp, max = windowInfo.screenWidth * 0.6f)
        else -> this
    }
