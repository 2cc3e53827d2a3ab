/*
 * Holds three composable lambdas as values on one object, so the same instance is handed out on
 * each use instead of a new one per call. The first is a dimmed overlay with a spinner, drawn in
 * an AnimatedVisibilityScope. The second is a blue 16:9 frame that centres a pause ad image. The
 * third is a black column that shows PlayerControls in a fixed buffering state. The lambdas share
 * no state and can be used in any order.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ch.brironex.tv.ui.theme.BlackAlpha50
import org.joda.time.Duration

@Suppress("UnnecessaryAnnotationUseSiteTarget")
internal object ComposableSingletonsPlayerControls {
    /**
     * Runs inside an enclosing AnimatedVisibility, which animates it in and out. It draws a
     * full-size BlackAlpha50 overlay with a centred 72 dp spinner and a 3 dp stroke.
     */
    @Suppress("PrivatePropertyName")
    internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier =
                Modifier.fillMaxSize()
                    .background(BlackAlpha50)
                    .clickable(enabled = false, onClick = {}),
            contentAlignment = Alignment.Center,
        ) {
            // The overlay colour and the disabled clickable sit on the outer Box, so they cover
            // the full area while the spinner takes only its 72 dp in the centre.
            CircularProgressIndicator(
                modifier = Modifier.size(72.dp),
                color = MaterialTheme.colors.secondary,
                strokeWidth = 3.dp,
            )
        }
    }

    /**
     * The aspect ratio comes before fillMaxSize, so the 16:9 size is settled first and fillMaxSize
     * then fills that fixed box. Swapping the two would let the column take the whole parent and
     * drop the ratio.
     */
    @Suppress("PrivatePropertyName")
    internal val `lambda-2`: @Composable () -> Unit = {
        Column(
            Modifier.aspectRatio(16f / 9f)
                .fillMaxSize()
                .background(Color.Blue),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image takes 70% of the column width and is centred on both axes by the column's
            // arrangement and alignment.
            PauseAdImage(
                modifier = Modifier.fillMaxWidth(0.7f),
                url = "https://assets.example/mock-assets/eb75699d-4437-4d4d-8899-7f46936cb192/o.jpg",
            )
        }
    }

    /**
     * PlayerControls gets fixed inputs: buffering on, rewind outside the EPG off, and a two-hour
     * Joda duration, which is 7,200,000 ms.
     */
    @Suppress("PrivatePropertyName")
    internal val `lambda-3`: @Composable () -> Unit = {
        Column(Modifier.background(Color.Black)) {
            // The visibility lock is the shared idleControlsVisibilityLock and not one made here,
            // so any state it holds belongs to that shared value.
            PlayerControls(
                allowRewindOutsideEpg = false,
                duration = Duration.standardHours(2),
                isBuffering = true,
                title = "Title",
                subtitle = "Subtitle",
                visibilityLock = idleControlsVisibilityLock,
            )
        }
    }
}
