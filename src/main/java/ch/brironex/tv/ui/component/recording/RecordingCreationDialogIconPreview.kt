/*
 * Previews the vertical three-dot More icon turned sideways and tinted Grey50, inside
 * BrironexPreviewWrapper, with no content description.
 */
package ch.brironex.tv.ui.component.recording

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.tooling.preview.Preview

import ch.brironex.tv.ui.theme.Grey50

@Preview
@Composable
private fun RecordingCreationDialogIconPreview() {
    BrironexPreviewWrapper {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = null,
            modifier = Modifier.rotate(90f),
            tint = Grey50
        )
    }
}
