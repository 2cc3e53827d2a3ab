/*
 * Shows the confirmation dialog for deleting a single recording in a 1080p TV preview.
 */
package ch.brironex.tv.ui.component.recording

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(device = "id:tv_1080p")
@Composable
private fun ComfirmationDialogPreview() {
    BrironexPreviewWrapper {
        DeleteRecordingConfirmationDialog(scenario = DeleteScenario.Single)
    }
}
