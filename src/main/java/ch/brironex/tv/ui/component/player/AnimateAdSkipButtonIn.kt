/*
 * Suspends while the button's opacity and scale rise together from 0 to 1 over a 500 ms tween,
 * returning only when the animation ends.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

internal suspend fun animateAdSkipButtonIn(buttonOpacity: MutableState<Float>, buttonScale: MutableState<Float>) {
    animate(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = tween(durationMillis = 500),
        block = adSkipButtonOpacityAndScale(buttonOpacity, buttonScale)
    )
}
