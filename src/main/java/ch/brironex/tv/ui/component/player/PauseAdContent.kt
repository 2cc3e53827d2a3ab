/*
 * Supplies pause-ad content for an animated-visibility block. It passes the ad's image URL and
 * whether it can be closed to PauseAdImage, and turns a close into CloseAdClicked.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import ch.brironex.tv.domain.model.Ad

internal class PauseAdContent(
    val pauseAdState: Ad.PauseAd?,
    val onAction: (PlayerControlsAction) -> Unit
) : @Composable() (AnimatedVisibilityScope.() -> Unit) {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        PauseAdImage(
            adUrl = pauseAdState?.adUrl,
            canBeClosed = pauseAdState?.canBeClosed ?: false,
            onClose = { onAction(PlayerControlsAction.CloseAdClicked) }
        )
    }
}
