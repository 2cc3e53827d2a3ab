/*
 * Draws the player's play/pause toggle icon, choosing the drawable and accessibility label
 * together from the playing flag.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension

@Composable
internal fun PlayPauseIcon(
    playing: Boolean,
    iconModifier: Modifier
) {
    // Shows pause while playing and play while paused, so the icon names the action a press would
    // take.
    val iconData = if (playing) {
        R.drawable.ic_player_pause to R.string.player_content_description_pause
    } else {
        R.drawable.ic_player_play to R.string.player_content_description_play
    }

    val (iconRes, descriptionRes) = iconData

    // Size is appended after the caller's modifier; tint uses the theme's onPrimary color.
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = stringResource(id = descriptionRes),
        modifier = iconModifier.size(Dimension.PlayerControls.iconSize),
        tint = MaterialTheme.colors.onPrimary
    )
}
