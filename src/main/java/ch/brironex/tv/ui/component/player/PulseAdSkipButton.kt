/*
 * Suspends while the button's opacity dims from 1 to 0.5 over 2 s, ending at the value where
 * fadeAdSkipIconAndButton starts the button.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

internal suspend fun pulseAdSkipButton(buttonOpacity: MutableState<Float>) {
    animate(
        initialValue = 1f,
        targetValue = 0.5f,
        animationSpec = tween(durationMillis = 2000),
        block = adSkipButtonOpacity(buttonOpacity)
    )
}
