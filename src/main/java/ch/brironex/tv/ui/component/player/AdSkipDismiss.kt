/*
 * Dismisses the ad-skip control in timed stages, running the click action only after the animation
 * completes.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Hides the text, shrinks and fades the button out, then runs the click action.
internal suspend fun adSkipDismiss(
    onClick: () -> Unit,
    isTextVisible: MutableState<Boolean>,
    iconScale: MutableState<Float>,
    iconOpacity: MutableState<Float>,
    buttonOpacity: MutableState<Float>,
    buttonScale: MutableState<Float>
) {
    isTextVisible.value = false
    // Lets the text finish hiding before the shrink starts.
    delay(500L)
    // Drives all four scale and opacity states from 1 to 0 over 500 ms.
    animate(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = tween(durationMillis = 500),
        block = adSkipFrameBlock(iconScale, iconOpacity, buttonOpacity, buttonScale)
    )
    onClick()
}
