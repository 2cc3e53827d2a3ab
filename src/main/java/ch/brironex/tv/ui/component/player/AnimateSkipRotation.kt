/*
 * Plays one eased, half-second full turn of the icon for a skip, then resets the rotation.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

// Spins the icon one full turn in the skip direction, then resets it.
internal suspend fun animateSkipRotation(
    rotation: Animatable<Float, AnimationVector1D>,
    direction: SkipDirection
) {
    // Any direction other than Backwards spins positively.
    val targetRotation = if (direction is SkipDirection.Backwards) -360f else 360f

    rotation.animateTo(
        targetValue = targetRotation,
        animationSpec = tween(
            durationMillis = 500,
            easing = FastOutSlowInEasing
        )
    )

    // Snapping ±360 back to 0 looks seamless and lets the next spin start from zero.
    rotation.snapTo(0f)
}
