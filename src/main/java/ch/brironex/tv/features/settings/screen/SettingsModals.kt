/*
 * Defines the settings screen's dialogs for editing a nickname, deleting a profile and showing an
 * informational message, all built on BaseDialog, which receives button labels, click callbacks
 * and slots for the title and body. EditNicknameModal and InformativeModal return early when
 * isVisible is false, while DeleteProfileModal has no such flag, so its caller decides whether to
 * compose it. The nickname dialog keeps the typed text and the save button's enabled flag in local
 * state, re-validates with basicValidateNickname on every edit or clear, and passes the text to
 * updateProfileNickname only when confirm is clicked.
 */
package ch.brironex.tv.features.settings.screen

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.BaseDialog
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.Grey30
import ch.brironex.tv.ui.theme.Grey70
import ch.brironex.tv.ui.theme.Grey90
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.utils.basicValidateNickname

@Composable
fun EditNicknameModal(
    isVisible: Boolean = false,
    setShowDialog: (Boolean) -> Unit = {},
    nickName: String,
    updateProfileNickname: (String) -> Unit = {},
) {
    // Returning before the remember calls means that while hidden these states leave composition,
    // so reopening the dialog seeds the text from nickName again instead of keeping an abandoned
    // edit.
    if (!isVisible) return

    // remember has no key, so a change to nickName while the dialog stays visible does not replace
    // what the user is typing.
    val inputText = remember { mutableStateOf(nickName) }
    // Starts enabled without validating nickName; it is only recomputed by the edit and clear
    // handlers below.
    val isConfirmationButtonEnabled = remember { mutableStateOf(true) }
    val focusManager = LocalFocusManager.current

    val confirmationText = stringResource(R.string.common_action_save)
    val cancelText = stringResource(R.string.common_action_cancel)

    BaseDialog(
        setShowDialog = setShowDialog,
        isConfirmationButtonEnabled = isConfirmationButtonEnabled.value,
        dismissButtonLabel = cancelText,
        confirmButtonLabel = confirmationText,
        onConfirmClick = remember(updateProfileNickname, inputText) {
            {
                // The state holder is read at click time rather than captured as a String, so the
                // latest typed text is saved and the remembered lambda never needs rebuilding per
                // keystroke.
                updateProfileNickname(inputText.value)
            }
        },
        titleContent = SettingsModalsComposables.editNicknameTitle,
        dialogContent = {
            ProvideTextStyle(value = TextStyle(color = Grey90)) {
                TextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = 1.dp,
                            color = Grey30,
                            shape = RoundedCornerShape(Dimension.SearchTextField.roundedCornersSize),
                        ),
                    value = inputText.value,
                    onValueChange = remember(inputText, isConfirmationButtonEnabled) {
                        {
                            // Storing the text and re-validating in the same handler keeps the
                            // save button in step with exactly what is shown, e.g. each new
                            // character re-runs basicValidateNickname on the whole string.
                            inputText.value = it
                            isConfirmationButtonEnabled.value = basicValidateNickname(it)
                        }
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                    trailingIcon = {
                        if (inputText.value.isNotEmpty()) {
                            // The clear button appears only while there is text, so it disappears
                            // right after it empties the field.
                            IconButton(
                                onClick = remember(inputText, isConfirmationButtonEnabled) {
                                    {
                                        // Clearing goes through the same validation as typing, so
                                        // the save button's state after a clear is whatever
                                        // basicValidateNickname returns for the empty string.
                                        inputText.value = ""
                                        isConfirmationButtonEnabled.value =
                                            basicValidateNickname(inputText.value)
                                    }
                                },
                                content = SettingsModalsComposables.clearIcon,
                            )
                        }
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            focusManager.clearFocus()
                        }
                    ),
                    singleLine = true,
                )
            }
            Spacer(modifier = Modifier.height(Dimension.spacingSmall))
            Text(
                text = stringResource(R.string.dialog_editNickname_details),
                color = Grey70,
                style = MaterialTheme.typography.body1
            )
        },
    )
}

@Composable
fun DeleteProfileModal(
    setShowDialog: (Boolean) -> Unit = {},
    isMainProfile: Boolean,
    onDeleteProfile: () -> Unit = {},
) {
    val cancelText = stringResource(R.string.common_action_cancel)
    // For the main profile this is null, and that null is passed on as the dismiss label.
    val deleteText =
        if (!isMainProfile) stringResource(R.string.common_action_deleteProfile) else null
    // The delete action sits in the dismiss slot and cancel in the confirm slot, so
    // onDeleteProfile runs through onDismissClick while the confirm button only cancels.
    BaseDialog(
        setShowDialog = setShowDialog,
        dismissButtonLabel = deleteText,
        onDismissClick = onDeleteProfile,
        confirmButtonLabel = cancelText,
        titleContent = SettingsModalsComposables.deleteProfileTitle,
        dialogContent = {
            Text(
                text = when (isMainProfile) {
                    // The main profile gets its own description, matching the missing delete label
                    // above.
                    true -> stringResource(R.string.feature_settings_delete_main_profile_description)
                    false -> stringResource(R.string.feature_settings_delete_profile_description)
                },
                style = MaterialTheme.typography.body1,
                color = Grey70
            )
        },
    )
}

/**
 * Title and message in InformativeModalState are string resource ids, resolved here with
 * stringResource, and the only labelled button is OK.
 */
@Composable
fun InformativeModal(
    isVisible: Boolean = false,
    setShowDialog: (Boolean) -> Unit = {},
    informativeModal: InformativeModalState,
    onDismissClick: () -> Unit = {},
) {
    if (!isVisible) return

    BaseDialog(
        setShowDialog = setShowDialog,
        onDismissClick = onDismissClick,
        confirmButtonLabel = stringResource(R.string.common_action_ok),
        titleContent = {
            Text(
                text = stringResource(informativeModal.title),
                color = Grey90,
                style = MaterialTheme.typography.h4
            )
        },
        dialogContent = {
            Text(
                text = stringResource(informativeModal.message),
                color = Grey70,
                style = MaterialTheme.typography.body1
            )
        },
    )
}

@Preview(showBackground = true)
@Composable
private fun EditNicknameModal_Preview() {
    // The preview body is empty, so only the theme wrapper is rendered.
    QuicklineAppTheme {

    }
}

@Preview(showBackground = true)
@Composable
private fun DeleteProfileModal_Preview() {
    // Also renders just the theme, with no dialog inside.
    QuicklineAppTheme {
    }
}
