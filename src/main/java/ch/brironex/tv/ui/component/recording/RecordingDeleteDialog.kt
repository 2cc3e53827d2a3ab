/*
 * Shows a two-step flow for deleting a recording: a dialog offers cancelling a single recording
 * and, for series recordings, the whole series, then a confirmation dialog follows. Choosing an
 * option stores the scenario in remembered state and opens the confirmation. Confirming passes
 * that scenario to the caller's callback and closes the outer dialog. The caller owns the outer
 * dialog's visibility through the show flag and its setter.
 */
package ch.brironex.tv.ui.component.recording

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.BaseDialog
import ch.brironex.tv.ui.component.BrandOutlinedButton
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Grey20

@Composable
fun RecordingDeleteDialog(
    showDeleteDialog: Boolean = true,
    setShowDeleteDialog: (Boolean) -> Unit = {},
    buttonState: RecordingButtonState = RecordingButtonState.Idle,
    onDeleteRecordingClick: (DeleteScenario) -> Unit = {},
) {
    // Returning before the remember calls drops the confirmation flag and chosen scenario while
    // the dialog is hidden, so reopening it starts with no confirmation shown and Single selected.
    if (!showDeleteDialog) return

    val (showConfirmationDialog, setShowConfirmationDialog) = remember { mutableStateOf(false) }
    // Held as state so that onConfirmClick reads the scenario chosen most recently, at click time,
    // rather than a value captured during an earlier composition.
    val deleteScenario = remember { mutableStateOf<DeleteScenario>(DeleteScenario.Single) }

    BaseDialog(
        setShowDialog = setShowDeleteDialog,
        dismissButtonLabel = stringResource(id = R.string.common_action_close),
        onDismissClick = { setShowDeleteDialog(false) },
        dialogContent = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(space = Dimension.spacingTiny),
                horizontalAlignment = Alignment.Start
            ) {
                RecordingTitle(isMoreOptionsVisible = false, textLabel = stringResource(id = R.string.common_label_recording))
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimension.spacingSmall),
                    color = Grey20
                )
                BrandOutlinedButton(
                    buttonLabel = stringResource(id = R.string.dialog_cancelRecording_action),
                    modifier = Modifier.fillMaxWidth(),
                    onButtonClick = {
                        deleteScenario.value = DeleteScenario.Single
                        setShowConfirmationDialog(true)
                    }
                )
                // Series cancellation is only offered for series recordings
                if (buttonState in listOf(RecordingButtonState.Planned(true), RecordingButtonState.Recorded(true))) {
                    // The check above compares buttonState by equality against Planned(true) and
                    // Recorded(true); any other state, including the default Idle, shows only the
                    // single-recording option.
                    BrandOutlinedButton(
                        buttonLabel = stringResource(id = R.string.dialog_cancelSeriesRecording_action),
                        modifier = Modifier.fillMaxWidth(),
                        onButtonClick = {
                            deleteScenario.value = DeleteScenario.Series
                            setShowConfirmationDialog(true)
                        }
                    )
                }
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = Grey20
                )
            }
        }
    )
    // Composed next to BaseDialog rather than inside it, with its own flag deciding whether it
    // appears. Confirming runs the delete callback first and then hides the outer dialog, which
    // also removes this one through the early return.
    DeleteRecordingConfirmationDialog(
        showConfirmationDialog,
        setShowConfirmationDialog,
        onConfirmClick = {
            onDeleteRecordingClick(deleteScenario.value)
            setShowDeleteDialog(false)
        },
        scenario = deleteScenario.value
    )
}

@FormFactorPreviews
@Composable
fun PreviewRecordingDeleteDialog() {
    QuicklineAppTheme {
        // Relies on the default arguments, so only the single-recording button appears and the
        // callbacks do nothing.
        RecordingDeleteDialog(showDeleteDialog = true)
    }
}
