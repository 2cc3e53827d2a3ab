/*
 * Shows the confirmation dialog for deleting a recording on top of BaseDialog, taking the title,
 * confirm label and optional message string resources from a DeleteScenario while the close label
 * stays fixed.
 */
package ch.brironex.tv.ui.component.recording

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.BaseDialog
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Grey90

/**
 * Every parameter except scenario has a default, so a caller can show the dialog with only a
 * scenario, though closing then changes nothing.
 */
@Composable
fun DeleteRecordingConfirmationDialog(
    showConfirmationDialog: Boolean = true,
    setShowConfirmationDialog: (Boolean) -> Unit = { _ -> },
    onConfirmClick: (() -> Unit) = {},
        scenario: DeleteScenario,
) {

    // Nothing is composed while this is false. Dismissing and confirming only report false through
    // setShowConfirmationDialog, so the caller must own the state.
    if (showConfirmationDialog) {
        // Whatever BaseDialog passes to setShowDialog is dropped, and false is always reported.
        BaseDialog(
            onConfirmClick = onConfirmClick,
            setShowDialog = { setShowConfirmationDialog(false) },
            dismissButtonLabel = stringResource(R.string.common_action_close),
            confirmButtonLabel = stringResource(scenario.confirmationButton),
            titleContent = {
                RecordingTitle(
                    isMoreOptionsVisible = false,
                    textLabel = stringResource(scenario.title)
                )
            },
            dialogContent =
                if(scenario.message != null) {{
                    // The null check outside does not narrow the type inside this lambda, so
                    // requireNotNull does it; with a null message no content lambda is passed at
                    // all.
                    Text(stringResource(requireNotNull(scenario.message)), style = MaterialTheme.typography.body1, color = Grey90, textAlign = TextAlign.Justify)
                }} else null
        )
    }
}


@Composable
@Preview
fun PreviewConfirmationDialog() {
    QuicklineAppTheme {

    }
}
