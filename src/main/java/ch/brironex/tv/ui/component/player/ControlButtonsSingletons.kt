/*
 * Holds the icon and label lambdas for the player's control buttons, plus a harness that puts
 * every control on a grey column and wires each one to local state. Each icon takes its drawable
 * and content description from resources and is tinted with the theme's onPrimary colour. The
 * harness keeps one remembered boolean per toggle, and each click flips it. Compose then
 * recomposes the button with the new value, so the controls can be tried without a player behind
 * them.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension

@Suppress("UnnecessaryAnnotationUseSiteTarget")
internal object ControlButtonsSingletons {
    /**
     * This icon sets no size modifier, so Icon's own default sizing applies. The other icons set
     * their size explicitly.
     */
    @Suppress("PrivatePropertyName")
    internal val languagesIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_player_subtitles),
            contentDescription = stringResource(R.string.player_content_description_languages),
            tint = MaterialTheme.colors.onPrimary,
        )
    }

    /**
     * fillMaxSize makes the cast icon take whatever size its parent gives it, rather than a fixed
     * dimension.
     */
    @Suppress("PrivatePropertyName")
    internal val chromecastIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_cast),
            contentDescription = stringResource(R.string.player_content_description_cast),
            modifier = Modifier.fillMaxSize(),
            tint = MaterialTheme.colors.onPrimary,
        )
    }

    /**
     * The restart icon takes its size from Dimension.PlayerControls.iconSize.
     */
    @Suppress("PrivatePropertyName")
    internal val restartIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_player_restart),
            contentDescription = stringResource(R.string.player_content_description_restart),
            modifier = Modifier.size(Dimension.PlayerControls.iconSize),
            tint = MaterialTheme.colors.onPrimary,
        )
    }

    /**
     * The flag picks a drawable and a description together as a Pair. When not in fullscreen it
     * shows the enter icon; when in fullscreen it shows the exit icon.
     */
    @Suppress("PrivatePropertyName")
    internal val fullScreenIcon: @Composable (Boolean) -> Unit = { isFullscreen ->
        val (dr, cd) =
            if (!isFullscreen) {
                R.drawable.ic_fullscreen_enter to
                    R.string.player_content_description_enter_fullScreen
            } else {
                R.drawable.ic_fullscreen_exit to
                    R.string.player_content_description_exit_fullscreen
            }

        Icon(
            painterResource(id = dr),
            contentDescription = stringResource(cd),
            modifier = Modifier.size(Dimension.tinyIconSize),
            tint = MaterialTheme.colors.onPrimary,
        )
    }

    /**
     * The label is fixed English text and does not come from a string resource.
     */
    @Suppress("PrivatePropertyName")
    internal val restartLabel: @Composable RowScope.() -> Unit =
        { androidx.compose.material.Text(text = "Restart") }

    @Suppress("PrivatePropertyName")
    internal val stopLabel: @Composable RowScope.() -> Unit =
        { androidx.compose.material.Text(text = "Stop") }

    /**
     * Each toggle below reads its remembered flag and flips it in its onClick. The mute,
     * play/pause and fullscreen flags start false, and the live flag starts true.
     */
    @Suppress("PrivatePropertyName")
    internal val allControlsHarness: @Composable () -> Unit = {
        var isMuted by remember { mutableStateOf(false) }
        var isPaused by remember { mutableStateOf(false) }
        var isLive by remember { mutableStateOf(true) }
        var isFullScreen by remember { mutableStateOf(false) }
        Column(Modifier.background(Color.Gray)) {
            Row(Modifier.fillMaxWidth()) {
                VolumeControlButton(
                    isMuted = isMuted,
                    onClick = { isMuted = !isMuted },
                )
                LanguageButton()
                ChromecastButton()
                // Both skip buttons get only a direction and no click handler from the harness.
                SkipButtonAnimated(
                    direction = SkipDirection.Backwards,
                )
                // PlayPauseButton is given the isPaused flag as isPlaying, so it first renders
                // with isPlaying false.
                PlayPauseButton(
                    isPlaying = isPaused,
                    onClick = { isPaused = !isPaused },
                )
                SkipButtonAnimated(
                    direction = SkipDirection.Forwards,
                )
                JumpToLiveButton(
                    isLive = isLive,
                    onLiveClick = { isLive = !isLive },
                )

                FullScreenButton(
                    isFullScreen = isFullScreen,
                    onClick = { isFullScreen = !isFullScreen },
                )
            }

            // This flag is remembered inside the Column, so it keeps its value across
            // recompositions of this position.
            var isSkipAdPlaying by remember { mutableStateOf(false) }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
                // The first button toggles the flag, so pressing it twice hides the skip button
                // again.
                androidx.compose.material.Button(
                    onClick = {
                        isSkipAdPlaying = !isSkipAdPlaying
                    },
                ) {
                    androidx.compose.material.Text(text = "Restart")
                }
                // The second button always sets the flag to false, whatever its current value.
                androidx.compose.material.Button(
                    onClick = {
                        isSkipAdPlaying = false
                    },
                ) {
                    androidx.compose.material.Text(text = "Stop")
                }
                // AdSkipButton exists only while the flag is true. Its click flips the flag, and
                // because it is only shown when the flag is true, that click always hides it.
                if (isSkipAdPlaying) {
                    // weight(1f) takes the row width left after the two buttons, and CenterEnd
                    // pushes the skip button to the row's right edge.
                    Box(Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                        AdSkipButton(
                            onClick = {
                                isSkipAdPlaying = !isSkipAdPlaying
                            },
                        )
                    }
                }
            }
        }
    }
}
