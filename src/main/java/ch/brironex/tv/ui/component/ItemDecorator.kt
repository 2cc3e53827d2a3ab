/*
 * Draws caller content above a full-width divider in a column whose arrangement inserts the
 * spacing between them, with divider thickness and colour taken from theme values.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.Grey70

/**
 * Content followed by a full width divider, separated by the given spacing
 */
@Composable
fun ItemDecorator(spacing: Dp = 0.dp, content: @Composable () -> Unit = {}) {
    // spacedBy adds the gap only between children, including between several items emitted by
    // content, and none after the divider.
    Column(
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        content()
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimension.dividerThickness),
            color = Grey70
        )
    }
}
