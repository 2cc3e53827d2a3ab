/*
 * Draws the PIN reset screen entirely from the state and interactions held in the params, with a
 * title, a description, a tappable row for each reset method and a button whose action depends on
 * whether a request is possible. Below these sit a help container and, while loading, a
 * full-screen overlay with a progress indicator. Every tap is forwarded to the interactions
 * object, and the only state the screen keeps itself is its scroll position. A preview function
 * wraps the screen in the app theme with params supplied by a provider.
 */
package ch.brironex.tv.features.pinreset.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter

import ch.brironex.tv.features.pinreset.PinResetInteractions
import ch.brironex.tv.features.pinreset.PinResetRequestState
import ch.brironex.tv.features.pinreset.contentDescription
import ch.brironex.tv.features.pinreset.components.preview.PinResetScreenParamsProvider
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.BaseScreen
import ch.brironex.tv.ui.component.PrimaryButton
import ch.brironex.tv.ui.component.ProgressIndicator
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.MainBackgroundGradient

/**
 * The screen is stateless, so a new selection or loading flag shows up only when the caller
 * recomposes it with an updated state.
 */
@Composable
internal fun PinResetScreen(
    params: PinResetScreenParams,
) {
    val state = params.state
    val interactions = params.interactions

    // The scroll position survives recomposition and is applied to BaseScreen, so a long list of
    // methods can scroll while the loading overlay stays fixed.
    val scrollState = rememberScrollState()

    Scaffold(
        topBar = {},
    ) {
        BaseScreen(
            modifier = Modifier.verticalScroll(scrollState),
        ) {
            Column(
                modifier = Modifier.padding(Dimension.spacingNormal),
                verticalArrangement = Arrangement.spacedBy(Dimension.spacingNormal),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.feature_pinRecovery_forgottenPin_title),
                    style = LocalTextStyle.current.merge(MaterialTheme.typography.h4)
                )

                // The description comes from a resource id chosen by the state, so its text can
                // change along with the state.
                Text(
                    text = stringResource(state.descriptionResource),
                    style = LocalTextStyle.current.merge(MaterialTheme.typography.body1),

                    )
            }

            // Each method gets its own row, in list order, and the method itself is passed to
            // onPinResetMethodSelected. Because clickable comes before padding, the padded area
            // also responds to taps.
            state.resetMethods.forEach {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimension.PinRecover.selectableItemsHeight)
                        .clickable { interactions.onPinResetMethodSelected(it) }
                        .padding(Dimension.spacingNormal),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A weight of 1f gives the label all the width left over, which pushes the
                    // check icon to the row's end. The test tag is read from the method's content
                    // description resource.
                    Text(
                        text = it.label,
                        modifier = Modifier.weight(1f).testTag(
                            stringResource(
                                it.contentDescription
                            )
                        ),
                        style = LocalTextStyle.current.merge(MaterialTheme.typography.body1)
                    )

                    // A row shows the check only when its method equals selectedMethod. The icon
                    // is decorative, so it has no content description.
                    if(state.selectedMethod == it){
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                            tint = MaterialTheme.colors.secondary
                        )
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // When isRequestPossible is true, the screen shows the send button.
                // shouldAllowRequesting only enables or disables that button, so it can be visible
                // but disabled.
                if (state.isRequestPossible) {
                    PrimaryButton(
                        text = stringResource(R.string.feature_pinRecovery_action_sendNewPin),
                        modifier = Modifier.testTag(
                            stringResource(R.string.pin_reset_content_description_new_pin)
                        ),
                        onClick = { interactions.onRequestConfirmed() },
                        enabled = state.shouldAllowRequesting,
                    )
                } else {
                    // Otherwise the button opens the customer centre instead, and it is never
                    // disabled.
                    PrimaryButton(
                        text = stringResource(R.string.feature_pinRecovery_action_openCustomerCentre),
                        onClick = { interactions.onOpenExternalBrowser() },

                    )
                }

            }

            Spacer(modifier = Modifier.height(Dimension.spacingExtraExtraBig))

            // The help container is told whether loading is under way and passes any chosen action
            // to onNeedHelpClicked.
            HelpContainer(
                modifier = Modifier.padding(Dimension.spacingNormal),
                isLoading = state.isLoading,
            ) { action ->
                interactions.onNeedHelpClicked(action)
            }
        }

        // The overlay is drawn after BaseScreen in the same content, so it sits on top and its
        // gradient background hides the screen beneath it.
        if (state.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MainBackgroundGradient),
                contentAlignment = Alignment.Center
            ) {
                ProgressIndicator()
            }
        }
    }
}

/**
 * The preview renders the screen inside the app theme once for each params value from
 * PinResetScreenParamsProvider.
 */
@Composable
internal fun Preview_PinResetScreen(
    @PreviewParameter(PinResetScreenParamsProvider::class)
         params: PinResetScreenParams,
) {
    QuicklineAppTheme {
        PinResetScreen(params)
    }
}
