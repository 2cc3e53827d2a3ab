/*
 * Renders the screen shown once a pin reset has started: a sent-confirmation heading, an optional
 * message naming how and where the new pin went with a button to enter it, a section for
 * requesting the pin again, and help contact options. Every user action becomes a
 * PinResetConfirmationInteraction passed to the single interactions callback from the params. The
 * screen keeps no state of its own apart from its scroll position. A preview function renders it
 * inside the app theme with params supplied by a preview provider.
 */
package ch.brironex.tv.features.pinreset.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import ch.brironex.tv.features.pinreset.components.preview.PinResetConfirmationScreenProvider
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.BaseScreen
import ch.brironex.tv.ui.component.NavigationTopBar
import ch.brironex.tv.ui.component.OutlinedPrimaryButton
import ch.brironex.tv.ui.component.PrimaryButton
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme

/**
 * The view displayed after starting with pin reset procedure. It also presents the contact options in case the
 * user needs help with sending a new pin.
 */
@Composable
internal fun PinResetConfirmationScreen(params: PinResetConfirmationParams) {
    val viewState = params.state
    val interactions = params.interactions
    // Remembered so the scroll position survives recomposition; the column scrolls vertically so
    // content taller than the viewport stays reachable.
    val scrollState = rememberScrollState()
    Scaffold(topBar = {
        NavigationTopBar(
            title = stringResource(id = R.string.feature_pinRecovery_title),
            onBackNavigationClicked = { interactions(PinResetConfirmationInteraction.OnBackNavigated) }
        )
    }) {
        BaseScreen(modifier = Modifier
            .verticalScroll(scrollState)
            .padding(
                Dimension.spacingNormal
            )) {
            Text(
                text = stringResource(id = R.string.feature_pinRecovery_newPinSent_title),
                style = LocalTextStyle.current.merge(MaterialTheme.typography.h4)
            )
            // Both values must be present. If either is null, the message and the enter-new-pin
            // button are left out, while the resend and help sections still show.
            if (viewState.methodDescription != null && viewState.contact != null) {
                // methodDescription is used as a string resource id whose format takes contact as
                // its single argument.
                val message = stringResource(viewState.methodDescription!!, viewState.contact!!)
                // This string serves only as the button's test tag, not as an accessibility label.
                val contentDescription = stringResource(R.string.pin_reset_content_description_write_new_pin)
                Text(
                    text = message,
                    style = LocalTextStyle.current.merge(MaterialTheme.typography.body1)
                )
                PrimaryButton(
                    text = stringResource(id = R.string.feature_pinRecovery_action_enterNewPin),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .testTag(contentDescription),
                    onClick = {
                        interactions(PinResetConfirmationInteraction.OnEnterNewPin)
                    }
                )
            }
            Spacer(modifier = Modifier.height(Dimension.spacingNormal))
            Text(
                text = stringResource(id = R.string.feature_pinRecovery_newPinNotReceived_title),
                style = LocalTextStyle.current.merge(MaterialTheme.typography.h4)
            )
            Text(
                text = stringResource(id = R.string.feature_pinRecovery_newPinNotReceived_description),
                style = LocalTextStyle.current.merge(MaterialTheme.typography.body1)
            )
            // The resend button only emits OnSendAgainClicked; any resulting change has to come
            // back through a new state in params.
            OutlinedPrimaryButton(
                text = stringResource(id = R.string.feature_pinRecovery_action_sendPinAgain),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = {
                    interactions(PinResetConfirmationInteraction.OnSendAgainClicked)
                }
            )
            Spacer(modifier = Modifier.height(Dimension.spacingExtraExtraBig))
            // Loading is fixed to false here, and the phone number HelpContainer reports is
            // wrapped in OnNeedHelpClicked.
            HelpContainer(isLoading = false, onDialClicked = { helpPhoneNumber ->
                interactions(PinResetConfirmationInteraction.OnNeedHelpClicked(helpPhoneNumber))
            })
        }
    }
}

@Composable
internal fun PinResetConfirmation_Preview(
    @PreviewParameter(
        PinResetConfirmationScreenProvider::class
    ) params: PinResetConfirmationParams
) {
    // Wrapping the screen in the app theme makes MaterialTheme typography resolve to the app's
    // styles in the preview.
    QuicklineAppTheme {
        PinResetConfirmationScreen(params)
    }
}
