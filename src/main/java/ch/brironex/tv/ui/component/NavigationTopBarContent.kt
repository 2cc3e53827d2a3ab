package ch.brironex.tv.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.brironex.tv.presentation.R

/**
 * Shared content lambda: a NavigationTopBar titled with the PIN recovery title
 * and a back action that does nothing.
 */

private val navigationTopBarContent: @Composable () -> Unit = {
    NavigationTopBar(
        title = stringResource(R.string.feature_pinRecovery_title),
        onBackNavigationClicked = {}
    )
}
