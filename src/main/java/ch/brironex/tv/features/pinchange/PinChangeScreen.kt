/*
 * Shows a dialog-sized screen where a profile enters a new PIN. It draws everything from the
 * PinChangeState passed in and never changes that state itself. It reports user input back as
 * PinChangeAction values through onAction: back presses, focus changes of the PIN field and the
 * finished PIN. On first composition the PIN field takes focus, and a full PIN clears focus before
 * it is sent. A preview shows the screen on a 1080p TV canvas with only a nickname set.
 */
package ch.brironex.tv.features.pinchange

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.android.awaitFrame

import ch.brironex.tv.features.detail.components.TitleBarButtons
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.CircularImage
import ch.brironex.tv.ui.component.pin.PinTextField
import ch.brironex.tv.ui.component.preferConfigurationByScreenSize
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.RememberWindowInfo
import ch.brironex.tv.ui.theme.Grey70
import ch.brironex.tv.ui.theme.Grey90

/**
 * The default no-op onAction lets callers such as the preview show the screen without handling any
 * events.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PinChangeScreen(
    state: PinChangeViewModel.PinChangeState,
    onAction: (PinChangeAction) -> Unit = {},
) {
    val scrollState = rememberScrollState()
    val windowSize = RememberWindowInfo()
    // remember keeps one FocusRequester across recompositions, so the requester attached to the
    // PIN field is the same one that requests focus.
    val focusRequester: FocusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Wait one frame so the PIN field is attached before it takes focus
    LaunchedEffect(Unit) {
        awaitFrame()
        // The effect is keyed on Unit, so focus is requested once when the screen enters
        // composition and not again on later state updates.
        focusRequester.requestFocus()
    }


    Scaffold(
        modifier = Modifier.preferConfigurationByScreenSize(
            windowInfo = windowSize,
            isADialog = true
        )
    ) {
        // verticalScroll lets the column scroll when the window is shorter than its content, so
        // the PIN field and error text stay reachable.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .background(Grey90),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The back arrow only forwards OnBackPressed, and the owner of onAction decides what
            // leaving the screen means.
            TitleBarButtons(
                modifier = Modifier
                    .background(Color.Transparent),
                title = stringResource(R.string.feature_login_enter_pin),
                isArrowIconVisible = true,
                onArrowBackClicked = { onAction.invoke(PinChangeAction.OnBackPressed) }
            )

            Spacer(modifier = Modifier.height(Dimension.spacingBig))

            CircularImage(
                imageResource = R.drawable.ic_cast_person,
                iconInnerSize = Dimension.PinChange.iconSize,
                size = Dimension.PinChange.profileImageSize,
            )

            Spacer(modifier = Modifier.height(Dimension.spacingSmall))

            // The nickname is shown exactly as the state holds it, with no fallback for an empty
            // value.
            Text(
                text = state.nickname,
                style = MaterialTheme.typography.h5
            )

            Spacer(modifier = Modifier.height(Dimension.spacingBig))

            Text(
                text = stringResource(R.string.feature_pinRecovery_enterNewPin_title),
                style = MaterialTheme.typography.h6
            )

            Spacer(modifier = Modifier.height(Dimension.spacingBig))

            // When all digits are in, focus is cleared before OnPinInserted is sent. Clearing
            // focus is itself a focus change, so the field's focus callback also fires around the
            // time the PIN is submitted.
            PinTextField(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // Any change of focus state sends the same action, whether focus is gained
                        // or lost. The action carries no flag saying which change happened.
                        onAction.invoke(PinChangeAction.OnFocusChanged)
                    },
                onAllDigitsInserted = {
                    focusManager.clearFocus()
                    onAction.invoke(PinChangeAction.OnPinInserted(it))
                },
            )

            Spacer(modifier = Modifier.height(Dimension.spacingBig))

            // The error box is shown whenever errorMessage is non-null, so a new error appears as
            // soon as the state carries one.
            AnimatedVisibility(
                visible = state.errorMessage != null,
                enter = fadeIn() + slideInVertically(),
                exit = fadeOut() + slideOutVertically()
            ) {
                // While the exit animation runs, errorMessage is already null. The empty-string
                // fallback keeps the Text composable valid as it fades out, though its text is
                // blank.
                Text(
                    modifier = Modifier
                        .padding(horizontal = Dimension.spacingNormal)
                        .background(
                            color = Grey70,
                            shape = RoundedCornerShape(size = Dimension.roundedCornersSize),
                        )
                        .padding(
                            horizontal = Dimension.spacingBig,
                            vertical = Dimension.spacingSmall
                        ),
                    text = state.errorMessage ?: "",
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

@Preview(device = Devices.TV_1080p)
@Composable
private fun PinChangeScreen_Preview() {
    QuicklineAppTheme {
        // Only the nickname is supplied, so the other state fields take their defaults and
        // onAction stays the no-op default.
        PinChangeScreen(
            state = PinChangeViewModel.PinChangeState(
                nickname = "Test nickname",
            )
        )
    }
}
