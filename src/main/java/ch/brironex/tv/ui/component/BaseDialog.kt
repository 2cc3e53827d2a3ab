/*
 * Builds a modal dialog from an optional title, an optional body and up to two full-width buttons.
 * BaseDialog places these in a column and wires each button click to the caller's callback and
 * then to setShowDialog(false). Dismissing from outside the dialog calls setShowDialog(false)
 * only. Both button helpers return early on a null or empty label, so a caller hides a button by
 * leaving its label unset.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Brand

@Composable
fun BaseDialog(
    setShowDialog: (Boolean) -> Unit = {},
    isConfirmationButtonEnabled: Boolean = true,
    buttonColorStates: ColorStates = ComposeStyle.Common.defaultColorStates,
    buttonDisabledColorStates: ColorStates = ComposeStyle.Common.disableColorStates,
    confirmButtonTestTag: String? = null,
    dismissButtonLabel: String? = null,
    onDismissClick: () -> Unit = {},
    confirmButtonLabel: String? = null,
    onConfirmClick: () -> Unit = {},
    titleContent: (@Composable () -> Unit)? = null,
    dialogContent: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // Remembered so the same source survives recomposition. Both color sets are read on every
    // composition, so toggling isConfirmationButtonEnabled just picks the other value.
    val interactionSource = remember { MutableInteractionSource() }
    val enabledColors by buttonColorStates.forInteraction(interactionSource)
    val disabledColors by buttonDisabledColorStates.forInteraction(interactionSource)
    // Turning off the platform default width lets the widthIn cap below decide the dialog's width.
    Dialog(
        onDismissRequest = { setShowDialog(false) },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Vertical scrolling keeps tall content reachable. The background comes before the
        // padding, so the padding sits inside the rounded surface.
        Column(
            modifier = Modifier
                .widthIn(min = 0.dp, max = Dimension.AlertDialog.preferredWidth)
                .verticalScroll(rememberScrollState())
                .wrapContentHeight()
                .background(MaterialTheme.colors.onPrimary, shape = RoundedCornerShape(Dimension.AlertDialog.cornerSize))
                .padding(Dimension.spacingNormal)
        ) {
            titleContent?.invoke()
            // The spacers are drawn even when the title or body is null, so the gaps stay around
            // missing slots.
            Spacer(modifier = Modifier.height(Dimension.spacingNormal))
            dialogContent?.invoke(this)
            Spacer(modifier = Modifier.height(Dimension.spacingNormal))
            // testTag needs a String, so a null tag is turned into one with orEmpty.
            ConfimationButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(confirmButtonTestTag.orEmpty()),
                confirmButtonLabel = confirmButtonLabel,
                onConfirmClick = {
                    if (isConfirmationButtonEnabled) {
                        // The caller's action runs before the dialog closes. When the flag is
                        // false, the Button itself stays enabled and still takes clicks, but this
                        // lambda ignores them. The only visible sign is the disabled colors.
                        onConfirmClick()
                        setShowDialog(false)
                    }
                },
                colors = if (isConfirmationButtonEnabled) enabledColors else disabledColors
            )
            BrandOutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                onButtonClick = {
                    onDismissClick()
                    setShowDialog(false)
                },
                buttonLabel = dismissButtonLabel
            )
        }
    }
}

@Composable
fun BrandOutlinedButton(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit = {},
    buttonLabel: String? = null
) {
    // A null or empty label emits nothing. For example, dismissButtonLabel = null leaves only the
    // confirm button.
    if (buttonLabel.isNullOrEmpty()) return
    // Outlined style: transparent fill, with the border and label both drawn in Brand.
    OutlinedButton(
        onClick = { onButtonClick() },
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        border = BorderStroke(Dimension.AdIndicator.borderSize, Brand),
        contentPadding = PaddingValues(horizontal = Dimension.AlertDialog.horizontalPadding),
    ) {
        Text(
            text = buttonLabel,
            color = Brand,
            style = MaterialTheme.typography.button
        )
    }
}

@Composable
private fun ConfimationButton(
    modifier: Modifier = Modifier,
    onConfirmClick: () -> Unit = {},
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    confirmButtonLabel: String? = null
) {
    // Same early return as the outlined button, so the dialog may end up showing no buttons at
    // all.
    if (confirmButtonLabel.isNullOrEmpty()) return
    Button(
        onClick = onConfirmClick,
        colors = colors,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = Dimension.AlertDialog.horizontalPadding),
    ) {
        // The label uses onPrimary, the same color as the dialog background. The button fill from
        // colors must differ from that color for the label to be seen.
        Text(
            color = MaterialTheme.colors.onPrimary,
            text = confirmButtonLabel,
            style = MaterialTheme.typography.button
        )
    }
}

@Composable
@Preview
fun PreviewRecordingDialog() {
    QuicklineAppTheme {}
}
