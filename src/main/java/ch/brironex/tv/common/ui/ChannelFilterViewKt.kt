/*
 * Builds fade-and-slide animations that show or hide a view over 300 ms. Hiding fades the view out
 * and can move it up by half its height, then hides it and runs andThen. Showing makes the view
 * visible at zero alpha, can start it half a height higher, and then fades and slides it into
 * place.
 */
@file:JvmName("ChannelFilterViewKt")

package ch.brironex.tv.common.ui

import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import ch.brironex.tv.extension.hideWithoutAnimatingParent
import ch.brironex.tv.extension.show

/**
 * For a 200 px tall view, the offset is -100 px, which moves it up by half its height.
 */
private const val TRANSLATION_Y_MULTIPLIER = -0.5f
private const val CLOSE_COLLECTIONS_ROTATION = -45F
private const val DEFAULT_DURATION = 300L

internal fun createHidingAnimation(view: View, flyOut: Boolean, andThen: () -> Unit = {}): ViewPropertyAnimator {
    // Accelerating the fade-out speeds it up as the view leaves.
    return view.animate().setDuration(DEFAULT_DURATION).alpha(0F)
            .setInterpolator(AccelerateInterpolator()).withEndAction {
                view.hideWithoutAnimatingParent()
                andThen()
            }.apply {
                if (flyOut) {
                    translationY(TRANSLATION_Y_MULTIPLIER * view.height)
                }
            }
}

internal fun createShowingAnimation(view: View, flyIn: Boolean, andThen: () -> Unit = {}): ViewPropertyAnimator {
    // Alpha is zeroed before show so the view never appears at full opacity before the fade
    // starts.
    view.alpha = 0F
    view.show()

    if (flyIn) {
        view.translationY = TRANSLATION_Y_MULTIPLIER * view.height
    }

    return view.animate().setDuration(DEFAULT_DURATION).alpha(1F)
            .setInterpolator(DecelerateInterpolator()).withEndAction {
                andThen()
            }.apply {
                if (flyIn) {
                    translationY(0F)
                }
            }
}
