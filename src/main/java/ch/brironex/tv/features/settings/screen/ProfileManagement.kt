/*
 * Renders the profile and account settings page as a scrollable column built from the screen state
 * and sends each user choice to one of two callbacks. Edits to the selected profile (nickname, PIN
 * requirement, PIN change, deletion) go to the PIN-protected callback, while opening the customer
 * center goes to the plain action callback. The profile section appears only when a profile is
 * selected. The account rows show only the main-profile values that are not null. A local flag
 * shows the delete confirmation modal, and a loading layer with a progress indicator is drawn
 * after the content while the state reports loading.
 */
package ch.brironex.tv.features.settings.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import ch.brironex.tv.features.settings.SettingsPreviewParameter
import ch.brironex.tv.features.settings.SettingsScreenState
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.LabeledEditAction
import ch.brironex.tv.ui.component.ProgressIndicator
import ch.brironex.tv.ui.component.recording.LabeledSwitch
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.BlackAlpha50
import ch.brironex.tv.ui.theme.Brand
import ch.brironex.tv.ui.theme.Grey30

@Composable
fun ProfileManagement(
    state: SettingsScreenState,
    onAction: (ProfileManagementAction) -> Unit = {},
    onPinProtectedActions: (PinProtectedActions) -> Unit = {}
) {
    val contentScrollState = rememberScrollState()

    // Remembered across recompositions, this flag only controls whether the delete modal is shown;
    // the actual deletion is requested only from the modal's confirm callback.
    val (showDeleteProfileModal, setShowDeleteProfileModal) = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Dimension.spacingNormal, vertical = 0.dp)
            .verticalScroll(contentScrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Inside this block, selectedProfile is read directly without null checks, so every
        // control that edits a profile is left out entirely when no profile is selected.
        if (state.selectedProfile != null) {
            Spacer(modifier = Modifier.height(Dimension.spacingNormal))
            Text(
                stringResource(R.string.feature_settings_profile_section_title),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h4
            )

            Spacer(modifier = Modifier.height(Dimension.spacingSmall))
            Text(
                stringResource(R.string.feature_settings_profileManagement_profileSectionDescription),
                color = Grey30,
                style = MaterialTheme.typography.body1
            )

            Spacer(modifier = Modifier.height(Dimension.spacingSmall))
            // Tapping the nickname row does not edit anything here; it only asks the PIN-protected
            // flow to show the nickname screen.
            LabeledEditAction(
                label = state.selectedProfile.nickName,
                onClick = {
                    onPinProtectedActions(PinProtectedActions.ShowEditNicknameScreen)
                }
            )

            // The switch starts from the profile's stored flag, and each toggle forwards the new
            // value as OnPinProtectionChanged for the PIN-protected flow to handle.
            LabeledSwitch(
                label = stringResource(R.string.feature_settings_profileManagement_pinRequirement),
                labelColor = MaterialTheme.colors.onPrimary,
                defaultChecked = state.selectedProfile.isLoginPinProtectionEnabled,
                onCheckedChange = { isChecked ->
                    onPinProtectedActions(
                        PinProtectedActions.OnPinProtectionChanged(
                            isProtected = isChecked
                        )
                    )
                }
            )

            LabeledEditAction(
                label = stringResource(R.string.feature_settings_profileManagement_pinEdit),
                onClick = { onPinProtectedActions(PinProtectedActions.OpenChangePinScreen) }
            )

            Spacer(modifier = Modifier.height(Dimension.spacingSmall))

            // For the main profile the button is dimmed to half opacity but stays clickable, so
            // the modal still opens; the modal receives isMainProfile and decides what to offer.
            BrandTextButton(
                stringResource(R.string.common_action_deleteProfile),
                Modifier
                    .fillMaxWidth()
                    .alpha(
                        if (state.selectedProfile.isMainProfile) 0.5f else 1.0f
                    ),
                onClick = { setShowDeleteProfileModal(true) }
            )
        }

        Spacer(modifier = Modifier.height(Dimension.spacingNormal))

        Text(
            stringResource(R.string.common_label_account),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h4
        )

        Spacer(modifier = Modifier.height(Dimension.spacingNormal))

        // Each pair holds a value and its label. If mainProfile is null, all three values are null
        // and no account rows appear; for example, a null email with a set phone gives only the
        // nickname and phone rows.
        val texts = listOf(
            state.mainProfile?.nickName to stringResource(R.string.common_label_mainAccount),
            state.mainProfile?.email to stringResource(R.string.common_label_email),
            state.mainProfile?.phoneNumber to stringResource(R.string.common_label_phone)
        )

        texts.forEach { (value, label) ->
            if (value != null) ProfileManagementSimpleItem(
                value = value,
                label = label
            )
        }

        Spacer(modifier = Modifier.height(Dimension.spacingExtraBig))

        // The whole panel is clickable. The customer-center label is inserted into the description
        // text and also passed as sequenceToStyle, so the same string appears in both places.
        InfoPanel(
            Modifier.clickable {
                onAction(ProfileManagementAction.OnOpenCustomerCenterClicked)
            },
            title = stringResource(R.string.feature_settings_profileManagement_infoPanelTitle),
            description = stringResource(
                R.string.feature_settings_profileManagement_infoPanelText,
                stringResource(R.string.quickline_customerCenter_label)
            ),
            sequenceToStyle = stringResource(R.string.quickline_customerCenter_label)
        )

        Spacer(modifier = Modifier.height(Dimension.spacingBig))
    }

    // This layer is emitted after the column and fills the available size with a translucent
    // background.
    if (state.isLoading) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(BlackAlpha50)
                // disable all click events
                .clickable(onClick = {}),
            contentAlignment = Alignment.Center
        ) {
            ProgressIndicator()
        }
    }

    if (showDeleteProfileModal) {
        // Falls back to false when the selected profile has become null since the modal was
        // opened.
        val isMainProfile = state.selectedProfile?.isMainProfile ?: false
        // The setter is handed over as setShowDialog so the modal can close itself. Confirming
        // sends only OnDeleteProfileRequested, which keeps deletion behind the PIN-protected flow.
        DeleteProfileModal(
            setShowDialog = setShowDeleteProfileModal,
            isMainProfile = isMainProfile,
            onDeleteProfile = {
                onPinProtectedActions(PinProtectedActions.OnDeleteProfileRequested)
            }
        )
    }
}

/**
 * Shows a label above its value. The value gets a fixed row height of labeledRowHeight and is
 * centered vertically inside it.
 */
@Composable
fun ProfileManagementSimpleItem(value: String, label: String) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            label,
            color = Grey30,
            style = MaterialTheme.typography.body1
        )
        Text(
            value,
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimension.labeledRowHeight)
                .wrapContentHeight(Alignment.CenterVertically),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * The caller's modifier sizes and fades the outer box. Only the centered text is clickable.
 */
@Composable
fun BrandTextButton(
    buttonText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // Because clickable comes before padding, the padded area around the text is part of the
        // touch and focus target as well.
        Text(
            text = buttonText,
            color = Brand,
            fontSize = Dimension.smallFontSize,
            style = MaterialTheme.typography.h6,
            modifier =
            Modifier.clickable { onClick() }
                .padding(
                    horizontal = Dimension.spacingExtraBig,
                    vertical = Dimension.spacingSmall
                )
        )
    }
}

@Preview
@Composable
private fun AccountDetails_Preview(
    @PreviewParameter(SettingsPreviewParameter::class) state: SettingsScreenState
) {
    QuicklineAppTheme {
        Column(
            modifier = Modifier.background(Color.Black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ProfileManagement(
                state = state
            )
        }
    }
}
