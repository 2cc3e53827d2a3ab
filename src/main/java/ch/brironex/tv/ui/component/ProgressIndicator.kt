/*
 * Shows an indefinitely spinning circular indicator below a fixed top spacer, fading in and out as
 * isVisible changes, with a TV preview. The caller's modifier goes on the column, not the spinner,
 * so it places the whole block, while size and strokeWidth shape only the spinner.
 */
package ch.brironex.tv.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import ch.brironex.tv.ui.theme.Dimension

/**
 * The enter fade waits 500 ms before starting, so a short load that sets isVisible back to false
 * within that time shows little or nothing; the exit fade has no delay.
 */
@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    color: Color = MaterialTheme.colors.secondary,
    size: Dp = Dimension.ProgressIndicator.size,
    strokeWidth: Dp = Dimension.ProgressIndicator.strokeWidth
) {
    // group items with AnimatedVisibility which will only render it in the composition if it is visible.
    // adding fade in & fade out animation
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(animationSpec = tween(delayMillis = 500)),
        exit = fadeOut()
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The spacer pushes the spinner down by spacingBiggest, and the spinner overrides the
            // column's Start alignment with its own CenterHorizontally.
            Spacer(Modifier.height(Dimension.spacingBiggest))
            // Indefinitely displaying the progress indicator.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(size)
                    .align(Alignment.CenterHorizontally),
                color = color,
                strokeWidth = strokeWidth
            )
        }
    }
}

@Preview(device = Devices.TV_1080p)
@Composable
fun Preview_ProgressIndicator() {
    // No app theme wraps this call, so the default colour comes from MaterialTheme's built-in
    // palette.
    ProgressIndicator(isVisible = true)
}
