/*
 * Waits 200 ms, then suspends while the icon's scale and opacity grow together from 0 to 1 over a
 * 500 ms tween.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

internal suspend fun animateAdSkipIconIn(iconScale: MutableState<Float>, iconOpacity: MutableState<Float>) {
    // Until this delay passes, both states keep whatever values they already held.
    delay(timeMillis = 200)

    animate(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = tween(durationMillis = 500),
        block = adSkipIconScaleAndOpacity(iconScale, iconOpacity)
    )
}
