/*
 * Compose building blocks for the media player's control bar. Each public button wraps an
 * IconButton, or a clickable Row or Box, around a private icon composable and passes clicks to a
 * lambda supplied by the caller. The toggle buttons (mute, full screen, play/pause) take their
 * current state as a parameter and Crossfade between two icon variants. The caller owns that state
 * and must flip it in onClick for the icon to change. SkipButtonAnimated and AdSkipButton also
 * keep remembered values that coroutine helpers animate and that rotate or graphicsLayer modifiers
 * read while drawing.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Amber
import ch.brironex.tv.ui.theme.BlackAlpha20
import ch.brironex.tv.ui.theme.TextShadow

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Mute toggle sized by iconSize. It only shows isMuted and never changes it, so the icon updates
 * only when the caller passes a new value.
 */
@Composable
fun VolumeControlButton(
    modifier: Modifier = Modifier,
    isMuted: Boolean = false,
    iconSize: Dp = Dimension.innerBigIconSize,
    onClick: () -> Unit = {},
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.size(iconSize),
    ) {
        // The icon is chosen from the lambda parameter, not from isMuted, so each side of the fade
        // draws the state it belongs to.
        Crossfade(targetState = isMuted) { muted ->
            VolumeIcon(modifier = modifier, isMuted = muted)
        }
    }
}

/**
 * Forwards onClick and holds no state; the icon supplies its own content description.
 */
@Composable
fun LanguageButton(
    modifier: Modifier = Modifier,
    iconSize: Dp = Dimension.innerBigIconSize,
    onClick: () -> Unit = {},
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.size(iconSize),
    ) {
        LanguageIcon()
    }
}

/**
 * Same shape as LanguageButton, except that the cast icon fills the iconSize box instead of
 * keeping a default size.
 */
@Composable
fun ChromecastButton(
    modifier: Modifier = Modifier,
    iconSize: Dp = Dimension.innerBigIconSize,
    onClick: () -> Unit = {},
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.size(iconSize),
    ) {
        ChromecastIcon()
    }
}

/**
 * Uses the fixed player-controls button size rather than an iconSize parameter, the same size as
 * the skip and play/pause buttons.
 */
@Composable
fun RestartButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.size(Dimension.PlayerControls.iconButtonSize),
    ) {
        RestartIcon()
    }
}

/**
 * This button applies no size of its own, so its footprint comes from the caller's modifier and
 * IconButton's defaults. The icon inside is fixed at tinyIconSize.
 */
@Composable
fun FullScreenButton(
    modifier: Modifier = Modifier,
    isFullScreen: Boolean = false,
    onClick: () -> Unit = {},
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Crossfade(targetState = isFullScreen) {
            FullScreenIcon(it)
        }
    }
}

/**
 * Skip button whose arrow spins on each enabled click. direction decides both what
 * animateSkipRotation receives and whether the arrow is mirrored.
 */
@Composable
fun SkipButtonAnimated(
    modifier: Modifier = Modifier,
    direction: SkipDirection,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    val coroutineScope = rememberCoroutineScope()
    // Starts at 0 degrees and survives recomposition. The rotate modifier below reads angle.value,
    // so every animation frame redraws the arrow at the new angle.
    val angle = remember { Animatable(0f) }

    IconButton(
        onClick = {
            if (enabled) {
                // The spin is launched and not awaited, so onClick runs at once rather than after
                // the animation. The scope belongs to the composition, so a spin still running is
                // cancelled when the button leaves it.
                coroutineScope.launch { animateSkipRotation(angle, direction) }
                onClick()
            }
        },
        modifier = Modifier.size(Dimension.PlayerControls.iconButtonSize),
        enabled = enabled,
    ) {
        // The arrow and the second drawable both sit centred in IconButton's content box at
        // iconSize. Only the arrow gets rotate and scale, so the overlaid label stays upright
        // while the arrow turns.
        Icon(
            painter = painterResource(id = R.drawable.ic_player_skip_arrow),
            contentDescription = "",
            modifier = modifier
                .size(Dimension.PlayerControls.iconSize)
                .alpha(LocalContentAlpha.current)
                .rotate(angle.value)
                // The arrow is mirrored horizontally for forward skips
                .scale(if (direction is SkipDirection.Backwards) 1f else -1f, 1f),
            tint = MaterialTheme.colors.onPrimary,
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_player_10s),
            contentDescription = "",
            modifier = modifier
                .alpha(LocalContentAlpha.current)
                .size(Dimension.PlayerControls.iconSize),
            tint = MaterialTheme.colors.onPrimary,
        )
    }
}

/**
 * isPlaying has no default, so callers must always pass it. modifier goes to the inner icon, and
 * the button itself keeps the fixed iconButtonSize.
 */
@Composable
fun PlayPauseButton(
    modifier: Modifier = Modifier,
    isPlaying: Boolean,
    onClick: () -> Unit = {},
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(Dimension.PlayerControls.iconButtonSize),
    ) {
        Crossfade(targetState = isPlaying) { playing ->
            PlayPauseIcon(playing = playing, iconModifier = modifier)
        }
    }
}

/**
 * Pill-shaped live badge. When isLive is true it is filled with onPrimary and the text uses the
 * background colour. When false the fill is transparent, the text is onPrimary and a trailing
 * arrow appears. Both colour changes animate through animateColorAsState.
 */
@Composable
fun JumpToLiveButton(
    modifier: Modifier = Modifier,
    isLive: Boolean = true,
    onLiveClick: () -> Unit = {},
) {
    val backgroundColor by animateColorAsState(
        if (isLive) {
            MaterialTheme.colors.onPrimary
        } else {
            Color.Transparent
        },
    )
    val textColor by animateColorAsState(
        if (isLive) {
            MaterialTheme.colors.background
        } else {
            MaterialTheme.colors.onPrimary
        },
    )

    // Width and height are fixed, so the dot, the text and the optional arrow must fit within
    // Dimension.JumpToLiveButton.width in both states.
    val buttonModifier =
        modifier
            .width(Dimension.JumpToLiveButton.width)
            .height(Dimension.JumpToLiveButton.height)
            .border(
                Dimension.JumpToLiveButton.border,
                MaterialTheme.colors.onPrimary,
                RoundedCornerShape(Dimension.spacingNormal),
            )
            .background(backgroundColor, RoundedCornerShape(Dimension.spacingNormal))

    // clickable is set on the whole Row, so the tap area covers the entire pill, not only the
    // text.
    Row(
        modifier = buttonModifier.clickable(onClick = { onLiveClick() }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.width(Dimension.spacingSmall))
        // The amber dot looks the same in both states; only the fill, the text colour and the
        // arrow change.
        Box(
            modifier =
                Modifier
                    .size(Dimension.JumpToLiveButton.circleSize)
                    .background(Amber, CircleShape),
        )
        Spacer(Modifier.width(Dimension.spacingTiny))
        Text(
            text = stringResource(id = R.string.feature_player_live),
            color = textColor,
            fontSize = Dimension.JumpToLiveButton.fontSize,
            style = MaterialTheme.typography.body1,
        )
        // Adding the arrow widens the content while the pill keeps its fixed width.
        // Arrangement.Center re-centres the content, so it shifts rather than the pill growing.
        if (!isLive) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = modifier.size(Dimension.JumpToLiveButton.decorationIconSize),
                tint = MaterialTheme.colors.onPrimary,
            )
        }
        Spacer(Modifier.width(Dimension.spacingSmall))
    }
}

/**
 * Round ad-skip control that animates in and then runs a text sequence that can expand a label to
 * its left. A click hands onClick to adSkipDismiss together with the animated states. Every
 * opacity and scale starts at 0, so nothing is visible until the entrance effect runs.
 */
@Composable
fun AdSkipButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val buttonOpacity = remember { mutableStateOf(0f) }
    val buttonScale = remember { mutableStateOf(0f) }
    val iconOpacity = remember { mutableStateOf(0f) }
    val iconScale = remember { mutableStateOf(0f) }
    // The corner radius equals the full height, and RoundedCornerShape clamps it to half the
    // height, so both ends come out as full semicircles.
    val shape = RoundedCornerShape(Dimension.AdSkipButton.height)
    val isTextVisible = remember { mutableStateOf(false) }
    // Follows isTextVisible. Setting it to true grows the label box from 0.dp to
    // Dimension.AdSkipButton.textWidth over 500 ms, and setting it to false shrinks the box back
    // to 0.dp.
    val textWidth by animateDpAsState(
        if (isTextVisible.value) {
            Dimension.AdSkipButton.textWidth
        } else {
            0.dp
        },
        tween(500),
    )
    val coroutineScope = rememberCoroutineScope()
    // Remembered so it survives recomposition. It is set once the entrance effect starts and is
    // read only by the click handler below.
    var animationJob by remember { mutableStateOf<Job?>(null) }
    // Keyed on Unit, so the entrance runs once each time the button enters composition. The two
    // entrance helpers run at the same time as child coroutines, and the text sequence is a third
    // child.
    LaunchedEffect(Unit) {
        launch {
            animateAdSkipButtonIn(buttonOpacity, buttonScale)
        }
        launch {
            animateAdSkipIconIn(iconScale, iconOpacity)
        }
        // launch returns without suspending, so animationJob is assigned as soon as the effect
        // starts, before any animation frame.
        animationJob =
            launch {
                runAdSkipTextSequence(isTextVisible, iconOpacity, buttonOpacity)
            }
    }

    Box(
        modifier
            .clip(shape)
            .clickable {
                // Cancelling the text sequence first stops it from writing isTextVisible,
                // iconOpacity or buttonOpacity while the dismiss animation writes the same states.
                animationJob?.cancel()
                // Runs in the composition scope, not the LaunchedEffect's scope, so cancelling
                // animationJob does not affect it. It stops only if the button leaves composition.
                coroutineScope.launch {
                    adSkipDismiss(
                        onClick,
                        isTextVisible,
                        iconScale,
                        iconOpacity,
                        buttonOpacity,
                        buttonScale,
                    )
                }
            },
        contentAlignment = Alignment.CenterEnd,
    ) {
        // Declared first, so it draws beneath the circle. The horizontal padding keeps the label
        // clear of the rounded ends.
        Box(
            modifier =
                Modifier
                    .width(textWidth)
                    .height(Dimension.AdSkipButton.height)
                    .background(
                        BlackAlpha20,
                        shape,
                    )
                    .padding(
                        horizontal = Dimension.spacingNormal,
                        vertical = 0.dp,
                    ),
            contentAlignment = Alignment.CenterStart,
        ) {
            // maxLines = 1 keeps the label on a single line while the box is narrower than the
            // text during the width animation.
            Text(
                text = stringResource(id = R.string.feature_player_shortAds),
                color = MaterialTheme.colors.onPrimary,
                maxLines = 1,
                style = MaterialTheme.typography.button.copy(shadow = TextShadow),
            )
        }
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier =
                    Modifier
                        .graphicsLayer {
                            // The states are read inside the graphicsLayer block, so their changes
                            // update only the layer's properties and do not recompose
                            // AdSkipButton.
                            alpha = buttonOpacity.value
                            scaleX = buttonScale.value
                            scaleY = buttonScale.value
                        }
                        .size(Dimension.AdSkipButton.backgroundButtonSize)
                        .background(
                            MaterialTheme.colors.secondary,
                            CircleShape,
                        ),
            )
            // The icon has its own scale and opacity, separate from the circle behind it, so the
            // helpers can animate the two on different timings.
            Icon(
                painter = painterResource(id = R.drawable.ic_ad_skip),
                contentDescription = null,
                modifier =
                    Modifier
                        .graphicsLayer {
                            alpha = iconOpacity.value
                            scaleX = iconScale.value
                            scaleY = iconScale.value
                        }
                        .size(Dimension.AdSkipButton.iconSize),
                tint = MaterialTheme.colors.onPrimary,
            )
        }
    }
}

@Preview
@Composable
private fun ControlButton_Preview() {
    // The app theme is needed because every control reads MaterialTheme colours and typography.
    QuicklineAppTheme {
        ControlButtonsPreviewContent()
    }
}

@Composable
private fun VolumeIcon(
    modifier: Modifier = Modifier,
    isMuted: Boolean,
) {
    // Icon and description are picked together, so they always match the state.
    val (iconRes, descriptionRes) = if (isMuted) {
        R.drawable.ic_player_volume_off to R.string.player_content_description_volume_off
    } else {
        R.drawable.ic_player_volume_up to R.string.player_content_description_volume_on
    }
    // Fills its parent, so its size comes from the IconButton's iconSize and not from a fixed
    // value here.
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = stringResource(descriptionRes),
        modifier = modifier.fillMaxSize(),
        tint = MaterialTheme.colors.onPrimary,
    )
}

@Composable
private fun LanguageIcon() {
    // No size modifier is set, so the icon keeps Icon's default size inside the larger button.
    Icon(
        painterResource(id = R.drawable.ic_player_subtitles),
        contentDescription = stringResource(R.string.player_content_description_languages),
        tint = MaterialTheme.colors.onPrimary,
    )
}

@Composable
private fun ChromecastIcon() {
    Icon(
        painterResource(id = R.drawable.ic_cast),
        contentDescription = stringResource(R.string.player_content_description_cast),
        modifier = Modifier.fillMaxSize(),
        tint = MaterialTheme.colors.onPrimary,
    )
}

@Composable
private fun RestartIcon() {
    // Fixed at iconSize inside the larger iconButtonSize button, like the skip and play/pause
    // icons.
    Icon(
        painterResource(id = R.drawable.ic_player_restart),
        contentDescription = stringResource(R.string.player_content_description_restart),
        modifier = Modifier.size(Dimension.PlayerControls.iconSize),
        tint = MaterialTheme.colors.onPrimary,
    )
}

@Composable
private fun FullScreenIcon(isFullScreen: Boolean) {
    // Shows the exit icon when already in full screen and the enter icon otherwise, with each
    // drawable paired to its matching description.
    val (iconRes, descriptionRes) = if (isFullScreen) {
        R.drawable.ic_fullscreen_exit to R.string.player_content_description_exit_fullscreen
    } else {
        R.drawable.ic_fullscreen_enter to R.string.player_content_description_enter_fullScreen
    }
    Icon(
        painterResource(id = iconRes),
        contentDescription = stringResource(descriptionRes),
        modifier = Modifier.size(Dimension.tinyIconSize),
        tint = MaterialTheme.colors.onPrimary,
    )
}

/**
 * Interactive harness with every control; see [ControlButtonsSingletons].
 */
@Composable
private fun ControlButtonsPreviewContent() {
    ControlButtonsSingletons.allControlsHarness()
}
