package ch.brironex.tv.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Grey70
import ch.brironex.tv.ui.theme.Grey90

/**
 * Shared composable lambdas used by the logout button and its confirmation dialog.
 */
internal object LogoutButtonSingletons {

    /**
     * Renders the "sign out" label using the theme's h4 typography and Grey90 color.
     */
    internal val signOutTitle: @Composable () -> Unit =
        @Composable {
            // stringResource resolves during composition, so the label follows the current locale.
            Text(
                text = stringResource(
                    R.string.common_action_signOut
                ),
                color = Grey90,
                style = MaterialTheme.typography.h4
            )
        }

    /**
     * Dialog body: renders the sign-out confirmation message using Grey70 body1 typography.
     */
    internal val signOutConfirmMessage: @Composable ColumnScope.() -> Unit =
        @Composable {
            // The ColumnScope receiver means this lambda can only be invoked where a ColumnScope
            // is available, such as a Column body.
            Text(
                text = stringResource(
                    R.string.dialog_signOut_confirm_message
                ),
                color = Grey70,
                style = MaterialTheme.typography.body1
            )
        }

    /**
     * Shows the logout button on a black column; clicking it makes the
     * confirmation modal visible through the remembered visibility state.
     */
    internal val logoutButtonWithModalSample: @Composable () -> Unit =
        @Composable {
            // remember keeps this state across recompositions. It starts false and only the
            // button's click sets it true. Destructuring yields the current value and its setter.
            val (isVisible, setVisibility) = remember { mutableStateOf(false) }
            Column(
                modifier = Modifier.background(Color.Black),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LogoutButtonWithSpacer(
                    { setVisibility(true) }
                )
                // The modal receives only the setter, not the current visibility value.
                if (isVisible) {
                    LogoutConfirmationModal(
                        setVisibility
                    )
                }
            }
        }

}
