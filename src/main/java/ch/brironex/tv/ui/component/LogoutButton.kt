/*
 * Provides the sign-out interface pieces: a full-width brand text button followed by normal
 * vertical spacing, and a confirmation dialog built on BaseDialog with sign-out and cancel
 * actions. The button only forwards clicks to its callback, so the caller decides when to show the
 * modal and toggles its visibility through setShowDialog. A dark-mode preview renders both inside
 * the app theme.
 */
package ch.brironex.tv.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import ch.brironex.tv.features.settings.screen.BrandTextButton
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme

/**
 * Adds a [BrandTextButton] which serves the purpose of the user being able to sign out.
 * Along with the button it adds also a [Spacer].
 */
@Composable
fun LogoutButtonWithSpacer(onLogoutClicked: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The visible label is uppercased with Kotlin's locale-independent rules, while the test
        // tag comes from a separate content-description string so UI tests can find the button.
        BrandTextButton(
            buttonText = stringResource(ch.brironex.tv.presentation.R.string.common_action_signOut)
                .uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .testTag(stringResource(id = ch.brironex.tv.presentation.R.string.profile_selector_content_description_logout)),
            onClick = onLogoutClicked
        )
        Spacer(modifier = Modifier.height(Dimension.spacingNormal))
    }
}

@Composable
fun LogoutConfirmationModal(
    setShowDialog: (Boolean) -> Unit = {},
    onConfirmationClick: () -> Unit = {}
) {
    // Both parameters default to no-ops, which lets the preview show the dialog without wiring,
    // and the title and body are taken from LogoutButtonSingletons rather than looked up here.
    BaseDialog(
        setShowDialog = setShowDialog,
        confirmButtonLabel = stringResource(ch.brironex.tv.presentation.R.string.common_action_signOut),
        confirmButtonTestTag = stringResource(ch.brironex.tv.presentation.R.string.logout_dialog_content_description_button),
        dismissButtonLabel = stringResource(ch.brironex.tv.presentation.R.string.common_action_cancel),
        onConfirmClick = onConfirmationClick,
        titleContent = LogoutButtonSingletons.signOutTitle,
        dialogContent = LogoutButtonSingletons.signOutConfirmMessage
    )
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES, showSystemUi = true)
@Composable
fun LogoutRelatedPreview() {
    QuicklineAppTheme {
        Column {
            LogoutButtonWithSpacer {}
            LogoutConfirmationModal()
        }
    }
}
