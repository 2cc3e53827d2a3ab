/*
 * Renders text as h6 with the metadata style's modifier and colour, or nothing when hidden.
 */
package ch.brironex.tv.ui.component

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Shows the text in the given metadata style when visible
 */
@Composable
fun LabelOrTextMetadata(isVisible: Boolean = true, text: String?, metadataStyle: MetadataStyle) {

    if (!isVisible) return

    // A visible null text throws, while hidden calls may pass null.
    requireNotNull(text)

    Text(
        text = text,
        modifier = metadataStyle.modifier,
        color = metadataStyle.color,
        style = MaterialTheme.typography.h6,
    )
}
