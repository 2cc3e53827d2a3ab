package ch.brironex.tv.ui.component.player

import androidx.compose.runtime.State

/**
 * Reads the alpha when clicked, not when created, so one instance follows the whole fade.
 */
internal class AdsSkipClick(
    private val onAction: (PlayerControlsAction) -> Unit,
    private val adsSkipButtonAlpha: State<Float>
) : () -> Unit {
    override fun invoke() {
        // Clicks are ignored until the skip button is fully faded in
        if (adsSkipButtonAlpha.value < 1f) return
        onAction(PlayerControlsAction.AdsSkipClicked)
    }
}
