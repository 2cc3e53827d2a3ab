/*
 * Holds a composable lambda that shows the navigation top bar titled with the PIN recovery title
 * string.
 */
package ch.brironex.tv.features.pinreset.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.NavigationTopBar

private val pinResetTitleBar: @Composable () -> Unit = {
    NavigationTopBar(title = stringResource(R.string.feature_pinRecovery_title))
}
