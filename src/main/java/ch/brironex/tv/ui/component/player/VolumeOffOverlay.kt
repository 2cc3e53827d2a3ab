/*
 * Draws a half-transparent black layer over all the space it is given, with a volume-off icon in
 * the centre. A tap anywhere on the layer goes to a click handler built from the action callback.
 * The class is invoked like a function inside composition and receives an animated visibility
 * scope.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.BlackAlpha50

/**
 * Holds the action callback that the click handler is built from.
 */
internal class VolumeOffOverlay(
    private val onAction: (PlayerControlsAction) -> Unit,
    private val dirty: Int
) {
    /**
     * Must run in composition because it remembers the handler and reads resources.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // fillMaxSize comes first, so the dim background and the click area both cover the full
        // space.
        Modifier
            .fillMaxSize()
            .background(
                color = BlackAlpha50
            )
            .clickable(
                onClick = remember(onAction) { MuteOverlayClick(onAction) }
            )
            .also {
                // The modifier chain built above is passed into the Box through also, so the whole
                // layer responds to taps and the icon stays centred.
                Box(
                    modifier = it,
                    contentAlignment = Alignment.Center
                ) {
                    // Uses the shared icon-button size and the theme's onPrimary tint, and the
                    // string resource gives accessibility services a label.
                    androidx.compose.material.Icon(
                        painter = painterResource(id = R.drawable.ic_player_volume_off),
                        contentDescription = stringResource(id = R.string.player_content_description_volume_off),
                        modifier = Modifier
                            .size(Dimension.PlayerControls.iconButtonSize),
                        tint = androidx.compose.material.MaterialTheme.colors.onPrimary
                    )
                }
            }
    }
}
