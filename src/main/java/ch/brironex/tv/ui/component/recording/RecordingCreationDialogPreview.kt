/*
 * Shows RecordingCreationDialog with its default arguments in a 1080p TV preview inside
 * BrironexPreviewWrapper.
 */
package ch.brironex.tv.ui.component.recording

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(device = "id:tv_1080p")
@Composable
private fun RecordingCreationDialogPreview() {
    BrironexPreviewWrapper {
        RecordingCreationDialog()
    }
}
