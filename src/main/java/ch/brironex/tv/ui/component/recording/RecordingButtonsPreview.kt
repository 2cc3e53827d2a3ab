/*
 * Shows only the animated loading icon inside BrironexPreviewWrapper, on a 1080p TV device.
 */
package ch.brironex.tv.ui.component.recording

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(device = "id:tv_1080p")
@Composable
private fun RecordingButtonsPreview() {
    BrironexPreviewWrapper {
        LoadingIconAnimated()
    }
}
