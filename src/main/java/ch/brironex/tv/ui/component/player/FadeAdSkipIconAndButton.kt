/*
 * Runs two 2 s opacity tweens one after the other: the icon goes from 0.8 to 1, then the button
 * goes from 0.5 to 1.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

internal suspend fun fadeAdSkipIconAndButton(iconOpacity: MutableState<Float>, buttonOpacity: MutableState<Float>) {
    animate(
        initialValue = 0.8f,
        targetValue = 1f,
        animationSpec = tween(durationMillis = 2000),
        block = adSkipIconOpacity(iconOpacity)
    )

    // This starts only after the icon tween completes, so the whole call takes about 4 s.
    animate(
        initialValue = 0.5f,
        targetValue = 1f,
        animationSpec = tween(durationMillis = 2000),
        block = adSkipButtonOpacity(buttonOpacity)
    )
}
