/*
 * Pairs a layout modifier with a text color for metadata: labels keep their natural width in
 * Grey30, while text spans the full width in Grey10.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import ch.brironex.tv.ui.theme.Grey10
import ch.brironex.tv.ui.theme.Grey30

sealed class MetadataStyle(
    val modifier: Modifier,
    val color: Color,
) {
    object Label : MetadataStyle(modifier = Modifier, color = Grey30)
    object Text : MetadataStyle(modifier = Modifier.fillMaxWidth(), color = Grey10)
}
