/*
 * Builds a composable lambda that draws the volume button icon, choosing the muted or unmuted
 * drawable and its content description from the Boolean it is called with.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.brironex.tv.presentation.R

/**
 * The modifier passed here is captured by the returned lambda and reused on every call, with
 * fillMaxSize appended.
 */
fun volumeControlButtonContent(
    modifier: Modifier
): @Composable ((Boolean) -> Unit) = { isMuted ->
    val iconLabelPair = if (isMuted) {
        Pair(R.drawable.ic_player_volume_off, R.string.player_content_description_volume_off)
    } else {
        Pair(R.drawable.ic_player_volume_up, R.string.player_content_description_volume_on)
    }
    Icon(
        painter = painterResource(id = iconLabelPair.first),
        contentDescription = stringResource(iconLabelPair.second),
        modifier = modifier.fillMaxSize(),
        tint = MaterialTheme.colors.onPrimary
    )
}
