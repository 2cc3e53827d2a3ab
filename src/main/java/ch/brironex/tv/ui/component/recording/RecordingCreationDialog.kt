/*
 * Shows a dialog for scheduling a program recording and hands the chosen options to the caller as
 * a RecordingConfig when the user confirms. RecordingCreationDialog keeps three pieces of
 * remembered state: two indexes into a fixed list of padding minutes, a flag that reveals the
 * advanced section, and the RecordingConfig being edited. Each control copies that config with one
 * field changed and stores the copy. The confirm callback is rebuilt whenever the config changes,
 * so it sends the latest values. The row composables below lay out a label that fills the free
 * width, followed by the control at the end.
 */
package ch.brironex.tv.ui.component.recording

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.BaseDialog
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Grey10
import ch.brironex.tv.ui.theme.Grey20
import ch.brironex.tv.ui.theme.Grey50
import ch.brironex.tv.ui.theme.Grey90

/**
 * The [RecordingCreationDialog] is displayed to the end user to schedule a program recording.
 * <p>
 * End users can use the dialog in two modes:
 * <br />
 * - simple mode
 * <br />
 * - advanced mode in which it allows to set prepadding and post padding recording periods.
 *
 * @param isSeriesOptionVisible shows the option to record the whole series when set to [true]
 * @param showCreationDialog displays the dialog when set to [true], hides it when set to [false]
 * @param setShowCreationDialogState updates value of whether the recording dialog should be shown
 * @param onConfirmClick defines the action performed when the user confirms the recording
 */
@Composable
fun RecordingCreationDialog(
    isSeriesOptionVisible: Boolean = true,
    showCreationDialog: Boolean = true,
    setShowCreationDialogState: (Boolean) -> Unit = {},
    onConfirmClick: (RecordingConfig) -> Unit = {},
) {
    // Returning before any remember call means that hiding the dialog drops all of its state, so
    // reopening it starts again from the default paddings and switches.
    if (!showCreationDialog) return
    // Padding choices in minutes; the steppers move through indexes into this list rather than
    // through minute values.
    val paddingRangeInMinutes = listOf(0, 2, 5, 10, 15, 60, 120)

    // Counters hold indexes into paddingRangeInMinutes
    val (preCounter, setPreCounter) = remember { mutableStateOf(1) }
    // The starting indexes 1 and 3 match the config seeded below, so both begin at 2 minutes
    // before and 10 minutes after.
    val (postCounter, setPostCounter) = remember { mutableStateOf(3) }

    // The title icon that flips this flag is hidden once the flag is true, so the user can switch
    // advanced mode on but cannot switch it back off.
    val isAdvanceConfig = remember { mutableStateOf(false) }

    val (recordingConfig, setRecordingConfig) = remember {
        mutableStateOf(
            RecordingConfig(
                prePaddingValue = paddingRangeInMinutes[1],
                postPaddingValue = paddingRangeInMinutes[3]
            )
        )
    }

    val cancelLabel = stringResource(id = R.string.common_action_cancel)
    val recordLabel = stringResource(id = R.string.common_action_record)

    // Keyed on recordingConfig so that a confirm click sends the current config rather than the
    // one captured when the dialog first opened.
    val onRecordClick = remember(onConfirmClick, recordingConfig) {
        {
            onConfirmClick(recordingConfig)
        }
    }

    // The content lambda below becomes the body of the dialog, and setShowCreationDialogState is
    // passed on unchanged as its show or hide setter.
    BaseDialog(
        setShowDialog = setShowCreationDialogState,
        dismissButtonLabel = cancelLabel,
        confirmButtonLabel = recordLabel,
        onConfirmClick = onRecordClick
    ) {
        // The title's more-options button is shown only while advanced mode is off.
        RecordingTitle(
            textLabel = stringResource(id = R.string.common_label_recording),
            isMoreOptionsVisible = !isAdvanceConfig.value,
            onAdvancedConfigClick = remember(isAdvanceConfig) { { isAdvanceConfig.value = !isAdvanceConfig.value } }
        )

        // The series switch is shown only when the caller asks for it, but shouldRecordSeries is
        // still sent with whatever value it holds.
        if (isSeriesOptionVisible) {
            Divider(modifier = Modifier.fillMaxWidth(), color = Grey20)

            // The remember keys include recordingConfig, so the callback copies the newest config;
            // a stale capture would undo changes made by the other controls.
            LabeledSwitch(
                label = stringResource(id = R.string.dialog_recordSeason_label),
                defaultChecked = recordingConfig.shouldRecordSeries,
                onCheckedChange = remember(setRecordingConfig, recordingConfig) {
                    { isOn ->
                        setRecordingConfig(recordingConfig.copy(shouldRecordSeries = isOn))
                    }
                })
        }

        AnimatedVisibility(visible = isAdvanceConfig.value) {
            Column(modifier = Modifier.wrapContentHeight()) {

                Divider(modifier = Modifier.fillMaxWidth(), color = Grey20)

                // A new index updates both the stepper position and the minutes stored in the
                // config, for example index 4 stores 15 minutes of prepadding.
                LabeledMinutesStepper(
                    label = stringResource(id = R.string.dialog_recordPrepadding_label),
                    values = paddingRangeInMinutes,
                    counter = preCounter,
                    setCounter = {
                        setPreCounter(it)
                        setRecordingConfig(recordingConfig.copy(prePaddingValue = paddingRangeInMinutes[it]))
                    }
                )

                // Same as the prepadding stepper, but it writes postPaddingValue; for example
                // index 6 stores 120 minutes.
                LabeledMinutesStepper(
                    label = stringResource(id = R.string.dialog_recordPostpadding_label),
                    values = paddingRangeInMinutes,
                    counter = postCounter,
                    setCounter = {
                        setPostCounter(it)
                        setRecordingConfig(recordingConfig.copy(postPaddingValue = paddingRangeInMinutes[it]))
                    }
                )

                Divider(modifier = Modifier.fillMaxWidth(), color = Grey20)

                // This private-recording switch exists only inside the advanced section, so in
                // simple mode isPrivateRecording stays at its starting value.
                LabeledSwitch(
                    label = stringResource(id = R.string.dialog_recordOnlyInThisProfile_label),
                    defaultChecked = recordingConfig.isPrivateRecording,
                    onCheckedChange = remember(setRecordingConfig, recordingConfig) {
                        { isOn ->
                            setRecordingConfig(recordingConfig.copy(isPrivateRecording = isOn))
                        }
                    })
            }
        }

        Divider(modifier = Modifier.fillMaxWidth(), color = Grey20)
    }
}

/**
 * A row with a label that takes all of the remaining width and a MinutesStepper at the end; the
 * list, counter and setter are passed straight through.
 */
@Composable
fun LabeledMinutesStepper(
    itemHeight: Dp = Dimension.labeledRowHeight,
    label: String,
    values: List<Int> = listOf(),
    counter: Int = 0,
    setCounter: (Int) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .height(itemHeight)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            color = Grey90,
            style = MaterialTheme.typography.body1,
        )
        MinutesStepper(list = values, counter = counter, setCounter = setCounter)
    }
}

/**
 * The switch is controlled: defaultChecked is the value it shows each time it is drawn, so a
 * toggle appears only if onCheckedChange updates the value the caller passes back.
 */
@Composable
fun LabeledSwitch(
    itemHeight: Dp = Dimension.labeledRowHeight,
    label: String,
    labelColor: Color = Grey90,
    defaultChecked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .height(itemHeight)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            color = labelColor,
            style = MaterialTheme.typography.body1
        )

        Switch(
            checked = defaultChecked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                uncheckedThumbColor = Grey10,
                uncheckedTrackColor = Grey50,
            )
        )
    }
}

/**
 * The header row holds the title text and, while isMoreOptionsVisible is true, an icon button that
 * calls onAdvancedConfigClick.
 */
@Composable
fun RecordingTitle(
    onAdvancedConfigClick: () -> Unit = {},
    isMoreOptionsVisible: Boolean = true,
    textLabel: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = textLabel,
            color = Grey90,
            style = MaterialTheme.typography.h4
        )

        AnimatedVisibility(visible = isMoreOptionsVisible) {
            IconButton(onClick = onAdvancedConfigClick) {
                AdvancedConfigIcon()
            }
        }
    }
}

/**
 * Renders the dialog inside the app theme using only default arguments, so it opens visible in
 * simple mode with the series option shown.
 */
@Composable
fun PreviewRecordingDialog() {
    QuicklineAppTheme {
        RecordingDialogPreviewContent()
    }
}

/**
 * Rotates the vertical more-options glyph by 90 degrees so that its dots run horizontally.
 */
@Composable
private fun AdvancedConfigIcon() {
    Icon(
        imageVector = Icons.Default.MoreVert,
        contentDescription = null,
        modifier = Modifier.rotate(90f),
        tint = Grey50
    )
}

/**
 * Calls the dialog with all defaults, so its callbacks do nothing.
 */
@Composable
private fun RecordingDialogPreviewContent() {
    RecordingCreationDialog()
}
