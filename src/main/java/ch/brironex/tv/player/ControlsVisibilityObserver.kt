/*
 * Backs a Boolean delegated property whose every assignment fades the player's main controls in or
 * out over 300 ms. It also shows the short-ads button and its background only while the controls
 * are hidden. The running fade is stored on the control view, so each change first cancels the
 * previous one.
 */
package ch.brironex.tv.player

import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Custom property observer for the controller visibility, which fades them out or in.
 */
internal class ControlsVisibilityObserver(initialValue: Boolean, private val controlView: QlPlayerControlView) : ObservableProperty<Boolean>(initialValue) {

    @Suppress("MagicNumber")
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        val showControls = newValue
        val mainControls = controlView.findViewById<ConstraintLayout>(R.id.ql_player_main_controls)
        if (showControls) {
            // Resetting alpha to 0 means a repeated true assignment restarts the fade-in from
            // invisible.
            mainControls.alpha = 0F
            mainControls.isVisible = true
        }
        controlView.fadeOutAnimation?.cancel()
        controlView.fadeOutAnimation =
            mainControls
                .animate()
                .alpha(if (showControls) 1F else 0F)
                .setDuration(300)
                .withEndAction(ControlsVisibilityRunnable(showControls, mainControls))
                .setInterpolator(OvershootInterpolator())
        controlView.fadeOutAnimation?.start()

        // Both views are looked up with safe calls, so a layout without them is skipped.
        controlView.findViewById<ImageButton>(R.id.shortAdsButton)?.isVisible =
            !showControls && controlView.allowShortAds

        controlView.findViewById<View>(R.id.shortAdsButtonBackground)?.isVisible =
            !showControls && controlView.allowShortAds
    }
}
