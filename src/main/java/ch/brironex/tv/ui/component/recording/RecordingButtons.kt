/*
 * Renders a round recording action button and a recording status row for a TV UI.
 * RoundRecordingActionButton turns a RecordingButtonState into both a click action and an inner
 * icon. An Idle click opens the creation dialog, and a Planned or Recorded click opens the delete
 * dialog. Loading shows three bouncing dots from LoadingIconAnimated, and Planned or Recorded show
 * a check mark. Each of these icons fades in through FadeIconVisibility. While either dialog is
 * shown, the button holds the lock from LocalVisibilityLock and releases it when the dialog closes
 * or the button leaves composition.
 */
package ch.brironex.tv.ui.component.recording

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.brironex.tv.domain.interactor.recordings.model.RecordingsIndicatorHelper
import ch.brironex.tv.features.detail.model.RecordingIndicatorUi
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.player.LocalVisibilityLock
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Brand
import ch.brironex.tv.ui.theme.White
import kotlinx.coroutines.delay

/**
 * The caller's onButtonClick runs first and can consume the click by returning true, in which case
 * no dialog opens. The default returns false, so the button handles the click itself. Both dialogs
 * are always composed next to the button, and the two remembered booleans decide whether each one
 * shows.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun RoundRecordingActionButton(
    isVisible: Boolean = true,
    iconSize: Dp = Dimension.normalIconSize,
    innerIconSize: Dp = Dimension.innerBigIconSize,
    isSeriesPossible: Boolean = true,
    buttonState: RecordingButtonState = RecordingButtonState.Idle,
    onButtonClick: () -> Boolean = { false },
    onCreateRecordingClick: (RecordingConfig) -> Unit = {},
    onDeleteRecordingClick: (DeleteScenario) -> Unit = {}
) {

    // Returning here skips the remember calls and the effect below. When the button becomes
    // invisible, the dialog flags are forgotten and any held lock is released by onDispose. When
    // it becomes visible again, both dialogs start closed.
    if (!isVisible) return

    // The setter is passed to each dialog, which lets the dialog close itself by setting its flag
    // back to false.
    val (showCreationDialog, setShowCreationDialog) = remember { mutableStateOf(false) }
    val (showDeleteDialog, setShowDeleteDialog) = remember { mutableStateOf(false) }

    val visibilityLock = LocalVisibilityLock.current

    // The lock is held while a dialog is open and released when the dialogs close or the button
    // leaves composition.
    val isDialogOpen = showCreationDialog || showDeleteDialog
    // Each effect instance unlocks only if it locked. For example, closing a dialog changes the
    // key from true to false: the old effect disposes and unlocks, and the new one does nothing.
    // Switching straight from one dialog to the other keeps the key at true, so the lock is not
    // taken twice.
    DisposableEffect(visibilityLock, isDialogOpen) {
        if (isDialogOpen) {
            visibilityLock.lock()
        }
        onDispose {
            if (isDialogOpen) {
                visibilityLock.unlock()
            }
        }
    }

    // Keying on buttonState makes the remembered lambda see the current state. Loading and any
    // other state fall through to else, so a click while loading does nothing.
    val onClick = remember(onButtonClick, buttonState, setShowCreationDialog, setShowDeleteDialog) {
        {
            if (!onButtonClick()) {
                when (buttonState) {
                    RecordingButtonState.Idle -> {
                        setShowCreationDialog(true)
                    }

                    is RecordingButtonState.Planned, is RecordingButtonState.Recorded -> {
                        setShowDeleteDialog(true)
                    }

                    else -> Unit
                }
            }
        }
    }


    // The shadow, border and background all use CircleShape and draw around the child sized to
    // iconSize, so the button is one filled circle with a white rim.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .shadow(Dimension.shadowElevation, CircleShape)
            .border(
                Dimension.normalBorderSize,
                color = White,
                shape = CircleShape
            )
            .background(Brand, CircleShape)
            .size(iconSize)
    ) {

        // Idle leaves only the Brand-coloured circle. Each other branch composes its own
        // FadeIconVisibility, so going from Loading to Recorded fades the check in fresh.
        when (buttonState) {
            RecordingButtonState.Idle -> Unit
            // Because each branch is a separate call, switching from Loading to a check mark
            // composes a new FadeIconVisibility. The dots vanish at once and the check fades in.
            RecordingButtonState.Loading -> FadeIconVisibility { LoadingIconAnimated() }
            is RecordingButtonState.Recorded, is RecordingButtonState.Planned -> FadeIconVisibility {
                CheckIcon(innerIconSize)
            }
            else -> Unit
        }

    }

    // isSeriesPossible is forwarded unchanged. The button itself does not branch on it.
    RecordingCreationDialog(
        isSeriesPossible,
        showCreationDialog,
        setShowCreationDialog,
        onCreateRecordingClick
    )

    RecordingDeleteDialog(
        showDeleteDialog,
        setShowDeleteDialog,
        buttonState,
        onDeleteRecordingClick
    )

}

/**
 * The transition state starts at false with target true, so AnimatedVisibility runs the fade-in on
 * first composition. The target is never set back to false here, so the exit fade never runs. When
 * the caller stops composing this function, its content disappears immediately.
 */
@ExperimentalAnimationApi
@Composable
fun FadeIconVisibility(
    animationDurationMillis: Int = 500,
    compose: @Composable () -> Unit
) {
    // Initial target state to trigger animation effect on start
    val visibleState = remember {
        MutableTransitionState(false).apply { targetState = true }
    }

    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(
            animationSpec = tween(durationMillis = animationDurationMillis)
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = animationDurationMillis)
        )
    ) {

        compose()

    }
}

/**
 * Draws three dots in a filled circle, each bouncing upward on its own Animatable that runs from 0
 * to 1. With the defaults, each cycle lasts 1200 ms. A dot peaks at 300 ms, is back down by 600
 * ms, and rests for the remaining 600 ms.
 */
@Composable
fun LoadingIconAnimated(
    backgroundIconColor: Color = Brand,
    iconColor: Color = White,
    innerIconSize: Dp = Dimension.innerTinyIconSize,
    translationDistance: Dp = 7.dp, // Distance to move upwards
    animationDuration: Int = 1200, // Total animation duration
    delayBetweenEachElementAnimation: Long = 100 // Delay between each animation
) {
    // The count is fixed at three, so the remember and LaunchedEffect calls in this loop keep the
    // same positions across recompositions.
    val dots = (0..2).map { index ->
        // For each dot, create a looping animation.
        val anim = remember { Animatable(0f) }
        // The effect is keyed on the remembered Animatable, so it starts once per dot. The stagger
        // is 0, 100 and 200 ms with the defaults. It is applied only before the first cycle, but
        // because every dot repeats with the same duration, the offset holds for every later
        // cycle.
        LaunchedEffect(anim) {
            // Apply staggered delay to each dot's animation
            val delay = index * delayBetweenEachElementAnimation
            delay(delay) // Apply the delay for the current dot
            anim.animateTo(
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = keyframes {
                        durationMillis = animationDuration

                        // Start at the resting position
                        0f at 0 with LinearOutSlowInEasing

                        // Dot moves up to its highest point
                        1.0f at animationDuration / 4 with LinearOutSlowInEasing

                        // Dot comes back down to the resting position
                        0.0f at animationDuration / 2 with LinearOutSlowInEasing

                        // Hold at the resting position until the cycle ends
                        0.0f at animationDuration with LinearOutSlowInEasing

                    },
                    repeatMode = RepeatMode.Restart // Repeats the animation indefinitely
                )
            )
        }
        // Reading value during composition recomposes this function on each animation frame. That
        // is how the list below receives fresh offsets.
        anim.value
    }

    // At a density of 2, the default 7 dp becomes 14 px, which is the height of a dot at its peak.
    val translationPx = with(LocalDensity.current) { translationDistance.toPx() } // Convert dp to px

    Row(
        modifier = Modifier.fillMaxSize().background(backgroundIconColor, CircleShape),
        horizontalArrangement = Arrangement.spacedBy(Dimension.spacingBetweenDots, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A dot at anim 0.5 is drawn 7 px above its resting place when translationPx is 14. Moving
        // it in the graphics layer leaves the row's layout untouched.
        dots.forEach { anim ->
            Box(
                modifier = Modifier
                    .graphicsLayer {
                        // Apply vertical translation in pixels (negative direction for upward movement)
                        this.translationY = -anim * translationPx
                    }
                    .size(innerIconSize)
                    .background(iconColor, CircleShape)
            )
        }
    }
}

/**
 * The content description is the vector's name followed by " Button". The tint follows the theme's
 * onPrimary color.
 */
@Composable
fun CheckIcon(size: Dp = Dimension.innerBigIconSize) {
    val roundedIcon = Icons.Rounded.Check
    Icon(
        imageVector = roundedIcon,
        contentDescription = roundedIcon.name + " " + "Button",
        modifier = Modifier.size(size),
        tint = MaterialTheme.colors.onPrimary
    )
}

/**
 * Draws nothing unless both the drawable and the description are set. The !! operators below
 * depend on this check.
 */
@ExperimentalMaterialApi
@Composable
fun RecordingIndicatorStatus(
    recordingIndicator: RecordingIndicatorUi
) {

    if (recordingIndicator.drawableResource == null || recordingIndicator.description == null) return

    Row(
        modifier = Modifier.height(Dimension.indicatorsHeight),
        horizontalArrangement = Arrangement.spacedBy(Dimension.spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = recordingIndicator.drawableResource!!),
            contentDescription = null,
            modifier = Modifier.size(Dimension.innerBigIconSize)
        )
        Text(
            text = stringResource(recordingIndicator.description!!),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )
    }

}


/**
 * Stacks a Loading button, a default Idle button, and a smaller Recorded button with a 12 dp check
 * on a yellow column. It ends with an indicator built from the failed-recording drawable and
 * string.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun PreviewRecordingActionButton() {

    val userData = RecordingIndicatorUi(
        "id",
        "contentId",
        R.drawable.ic_rec_failed,
        R.string.recording_failed,
        false,
        null,
        RecordingsIndicatorHelper.RecordingState.NOT_RECORDED
    )

    QuicklineAppTheme {
        Column(
            Modifier.background(Color.Yellow),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RoundRecordingActionButton(buttonState = RecordingButtonState.Loading)
            RoundRecordingActionButton()
            RoundRecordingActionButton(
                iconSize = Dimension.innerBigIconSize,
                innerIconSize = 12.dp,
                buttonState = RecordingButtonState.Recorded(true)
            )
            RecordingIndicatorStatus(userData)
        }
    }
}
