/*
 * Supplies themed snackbar composables. The host wraps a Material SnackbarHost in a text style
 * that uses the theme's snackbar text color, and it draws each message with themedSnackbar, which
 * sets the theme's background.
 */
package ch.brironex.tv.features.launch.v2

import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import ch.brironex.tv.ui.theme.SnackBar

internal object BaseActivitySnackbars {
  internal val themedSnackbar: @Composable (SnackbarData) -> Unit = { snackbarData ->
    Snackbar(snackbarData = snackbarData, backgroundColor = SnackBar.Background)
  }

  internal val themedSnackbarHost: @Composable (SnackbarHostState) -> Unit = { snackbarHostState ->
    ProvideTextStyle(TextStyle(color = SnackBar.TextColor)) {
      // The text color comes from the enclosing ProvideTextStyle, because the Snackbar call sets
      // only the background.
      SnackbarHost(hostState = snackbarHostState, snackbar = themedSnackbar)
    }
  }
}
