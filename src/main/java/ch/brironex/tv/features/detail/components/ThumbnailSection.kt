/*
 * Draws the top of an event detail screen: a poster image with the recording and play buttons laid
 * over its bottom-right corner, both tied to the same vertical ScrollState. As the page scrolls,
 * each graphicsLayer block reads the scroll value, fades its content and shifts it up by a tenth
 * of the scroll, so image and buttons move together. The button row writes its computed alpha into
 * remembered state during that layer step, and the click handlers read it back to decide whether a
 * press counts. The buttons start fading at the first scrolled pixel, while the image stays opaque
 * until a later point.
 */
package ch.brironex.tv.features.detail.components

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ch.brironex.tv.features.detail.ActionButtonState
import ch.brironex.tv.features.detail.EventDetailsState
import ch.brironex.tv.features.detail.RecordingUiState
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.PlayActionButton
import ch.brironex.tv.ui.component.recording.DeleteScenario
import ch.brironex.tv.ui.component.recording.RecordingConfig
import ch.brironex.tv.ui.component.recording.RoundRecordingActionButton
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.RememberWindowInfo

import coil.compose.AsyncImage
import coil.request.ImageRequest

import kotlin.math.min

/**
 * Passes the scroll state to both children and forwards the recording and play callbacks unchanged
 * to the button row.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
@Composable
fun ThumbnailAndActionButtons(
    scrollState: ScrollState,
    detailsState: EventDetailsState,
    recordingState: RecordingUiState,
    onCreateRecordingClick: (RecordingConfig) -> Unit = {},
    onPlayButtonClicked: () -> Unit = {},
    onDeleteRecordingClick: (DeleteScenario) -> Unit = {},
    actionButtonState: ActionButtonState,
) {

    // only render something if visible
    if (!detailsState.isThumbnailSectionVisible)
        return

    // The Box takes its size from the thumbnail, so the row aligned to BottomEnd sits on the lower
    // edge of the image area.
    Box {
        Thumbnail(
            modifier = Modifier.thumbnailFadeOut(
                scrollState
            ),
            isLoading = detailsState.isLoading,
            thumbnailUrl = detailsState.posterUrl,
            posterFallbackDrawable = detailsState.posterFallbackDrawable
        )

        PrimaryActionButtonsRow(
            modifier = Modifier.align(Alignment.BottomEnd),
            verticalScrollState = scrollState,
            onPlayButtonClicked = onPlayButtonClicked,
            actionButtonState = actionButtonState,
            detailsState = detailsState,
            recordingUiState = recordingState,
            onCreateRecordingClick = onCreateRecordingClick,
            onDeleteRecordingClick = onDeleteRecordingClick
        )
    }
}

/**
 * Keeps a full-width box at a fixed aspect ratio even while loading, so the space it takes does
 * not change when the image arrives.
 */
@Composable
private fun Thumbnail(modifier: Modifier = Modifier,
                      isVisible: Boolean = true,
                      isLoading: Boolean = false,
                      thumbnailUrl: String? = null,
                      posterFallbackDrawable: Int?
) {
    if(!isVisible)
        return

    // For a 900px-wide screen this gives a 324px-tall box on tablets (25:9) and about 506px on
    // phones (16:9).
    val aspectRatio = if(RememberWindowInfo().isTablet) (25f/9f) else (16f/9f)

    // box with the thumbnail aspect ratio (16:9 on phones)
    Box(modifier = modifier.fillMaxWidth()
        .aspectRatio(aspectRatio)
    ) {
        if(!isLoading) {
            // The bottom padding leaves a strip of half the icon size free at the bottom of the
            // box; on a failed load the event's fallback drawable is shown, or R.drawable.tv when
            // none is given.
            AsyncImage(
                model =
                ImageRequest.Builder(LocalContext.current)
                    .data(thumbnailUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(aspectRatio)
                    .padding(bottom = Dimension.normalIconSize / 2),
                error = painterResource(id = (posterFallbackDrawable ?: R.drawable.tv)),
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}

/**
 * Fades the right-aligned recording and play buttons with scroll and acts on a press only while
 * the row is still mostly opaque.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Suppress("SameParameterValue")
@Composable
private fun PrimaryActionButtonsRow(
    modifier: Modifier = Modifier,
    verticalScrollState: ScrollState,
    onPlayButtonClicked: () -> Unit = {},
    actionButtonState: ActionButtonState,
    detailsState: EventDetailsState,
    recordingUiState: RecordingUiState,
    onCreateRecordingClick: (RecordingConfig) -> Unit = {},
    onDeleteRecordingClick: (DeleteScenario) ->  Unit = {}
) {
    // Written inside the layer block during drawing rather than composition, and read later by the
    // click handlers.
    val alpha = remember { mutableStateOf(0f) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(end = Dimension.spacingNormal)
            .graphicsLayer {
                // modify alpha of all buttons during scrolling
                // users should not be able to start button when transitioning
                val currentScroll = verticalScrollState.value
                // The denominator reduces to 2.5 icon sizes in pixels; with a 100px icon, fraction
                // = scroll / 250, so a 25px scroll gives alpha 0.9 and 250px gives 0.
                val fraction = currentScroll /
                        (Dimension.normalIconSize.toPx() + 500f - (500f - Dimension.normalIconSize.toPx() -
                                Dimension.normalIconSize.toPx() / 2))

                // actual manipulation and calculation of new alpha
                alpha.value = 1 - fraction
                // Only the drawn alpha is clamped; alpha.value keeps the raw result, which drops
                // below zero once scroll passes 2.5 icon sizes.
                this.alpha = min(1f, alpha.value)

                // --- slide up movement
                this.translationY = -verticalScrollState.value * 0.1f
            },
        horizontalArrangement = Arrangement.spacedBy(Dimension.spacingBig, alignment = Alignment.End),
        verticalAlignment = Alignment.Top
    ) Row@{
        // Returning from the labelled content lambda still lays out the Row, just with no buttons
        // in it.
        if(!actionButtonState.canShowActionButtons)
            return@Row

        // onButtonClick returns true only while the row alpha is below 0.9; what that result does
        // is decided inside RoundRecordingActionButton.
        RoundRecordingActionButton(
            isVisible = recordingUiState.isRecordingButtonVisible,
            isSeriesPossible = recordingUiState.isSeriesPossible,
            buttonState = recordingUiState.recordingButtonState,
            onButtonClick = {
                alpha.value < 0.9f
            },
            onCreateRecordingClick = onCreateRecordingClick,
            onDeleteRecordingClick = onDeleteRecordingClick,
        )

        // Fires only when the button is enabled and the alpha is at least 0.9, which means a
        // scroll of no more than a quarter icon size (25px for a 100px icon).
        PlayActionButton(
            isVisible = detailsState.isPlayButtonVisible,
            isEnabled = actionButtonState.isPlayButtonEnabled,
            buttonSize = Dimension.normalIconSize,
            onPlayButtonClicked = {
                if (actionButtonState.isPlayButtonEnabled && alpha.value >= 0.9f)
                    onPlayButtonClicked()
            },
            contentDescription = stringResource(R.string.play_button),
        )
    }
}

// --- Start of modifier and other helpers

private fun Modifier.thumbnailFadeOut(verticalScrollState: ScrollState) =
    this.graphicsLayer {
        // modify alpha of thumbnail fade out
        val scroll = verticalScrollState.value
        // With a 100px icon this is 300px; below that the formula exceeds 1 and is clamped, at
        // 400px alpha is 0.5, and at 500px it reaches 0, because the fade span 500 -
        // transitionDistance equals two icon sizes.
        val transitionDistance = 500f - 2 * Dimension.normalIconSize.toPx()

        // a scroll of 500px makes alpha = 0
        this.alpha = min(
            1f,
            1 - ((scroll - transitionDistance) / (500f - transitionDistance))
        )

        // --- slide up movement
        translationY = -verticalScrollState.value * 0.1f
    }
