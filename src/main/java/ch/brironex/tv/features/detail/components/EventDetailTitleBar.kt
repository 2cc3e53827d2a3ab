/*
 * Renders a detail screen's top bar whose background and title fade in as the content scrolls,
 * with optional back and close round buttons. EventDetailTitleBar turns the scroll offset into an
 * alpha state, and that alpha drives both the background layer and TitleBarButtons.
 * TitleBarButtons passes a smoothed copy of the alpha to the two buttons and the raw value to the
 * title text. The visibility flags and title come from EventDetailsState, and the click callbacks
 * are passed straight through to the buttons.
 */
package ch.brironex.tv.features.detail.components

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import ch.brironex.tv.features.detail.EventDetailsState
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.ActionButtonWithColorTransition
import ch.brironex.tv.ui.component.ActionRoundButton
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.BlackAlpha50
import ch.brironex.tv.ui.theme.Brand
import ch.brironex.tv.ui.theme.WhiteAlpha15
import kotlin.math.max

@ExperimentalMaterialApi
@Composable
fun EventDetailTitleBar(
    modifier: Modifier = Modifier,
    screenState: EventDetailsState,
    verticalScrollState: ScrollState,
    onCloseButtonClicked: () -> Unit = {},
    onArrowBackClicked: () -> Unit = {},
) {
    // When the bar is hidden, nothing is composed, so no space is taken and no alpha state is
    // created.
    if (!screenState.isEventTitleBarVisible) return
    // Holds the fade amount computed during the layer phase; composition reads it, so a scroll
    // change that changes it recomposes the children with the new value.
    val alpha: MutableState<Float> = remember { mutableStateOf(0F) }
    val modifierBase = modifier
        .fillMaxWidth()
        .height(Dimension.titleBarHeight)
    // The lambda runs in the graphics layer phase and reads the scroll value there, so scrolling
    // updates the alpha without this composable reading the scroll position directly.
    val modifierWithScrollAnimation = modifierBase.graphicsLayer {
        // Fades in once the scroll passes 500px, over the height of a normal icon
        val actualAlpha = (verticalScrollState.value - 500f) /
                ((500f + Dimension.normalIconSize.toPx()) - 500f)
        // The denominator reduces to the icon size in pixels; for example, with a 48px icon and a
        // scroll of 524, the alpha is 24 / 48 = 0.5. Below 500px it is held at 0, and only that
        // lower bound is clamped here.
        alpha.value = max(0f, actualAlpha)
    }

    // Both children get the same fixed-height, full-width base modifier, so the background sits
    // directly under the buttons.
    Box(
        modifier = modifierWithScrollAnimation
    ) {
        TitleBarBackgroundAnimated(
            modifier = modifierBase,
            alphaValue = alpha.value,
            backgroundColor = MaterialTheme.colors.secondary
        )
        // The raw alpha is passed on; TitleBarButtons decides which parts animate it further.
        TitleBarButtons(
            onArrowBackClicked = onArrowBackClicked,
            onCloseButtonClicked = onCloseButtonClicked,
            modifier = modifierBase,
            alpha = alpha.value,
            title = screenState.title,
            isArrowIconVisible = screenState.isArrowIconVisible,
            isCloseIconVisible = screenState.isCloseIconVisible
        )
    }
}

@ExperimentalMaterialApi
@Composable
fun TitleBarButtons(
    modifier: Modifier = Modifier,
    alpha: Float = 1f,
    title: String? = null,
    isArrowIconVisible: Boolean = false,
    isCloseIconVisible: Boolean = false,
    onArrowBackClicked: () -> Unit = {},
    onCloseButtonClicked: () -> Unit = {},
) {
    // The outer row spaces the left group and the close button; the inner row's weight of 1 takes
    // the free width, which pushes the close button to the far end.
    Row(
        modifier = modifier
            .padding(Dimension.spacingSmall),
        horizontalArrangement = Arrangement.spacedBy(Dimension.spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val buttonModifier = Modifier
            .size(Dimension.smallIconSize)
            .clip(CircleShape)
        // Eases jumps in the incoming alpha for the buttons, while the title below uses the
        // unsmoothed value.
        val alphaState = animateFloatAsState(targetValue = alpha)
        Row(
            modifier = Modifier
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            ArrowBackActionButton(
                modifier = buttonModifier,
                alpha = alphaState.value,
                onArrowBackClicked = onArrowBackClicked,
                isVisible = isArrowIconVisible
            )
            // A null title is shown as an empty text, so the row layout stays the same.
            TitleBarTextAnimated(titleText = title ?: "", alpha = alpha)
        }
        CloseButtonWithColorTransition(
            alpha = alphaState.value,
            modifier = buttonModifier.testTag(stringResource(id = R.string.title_bar_content_description_close)),
            onCloseButtonClicked = onCloseButtonClicked,
            isVisible = isCloseIconVisible
        )


    }
}

@ExperimentalMaterialApi
@Composable
private fun CloseButtonWithColorTransition(
    alpha: Float,
    modifier: Modifier,
    onCloseButtonClicked: () -> Unit = {},
    isVisible: Boolean = true
) {
    // Returning early removes the button entirely instead of leaving an empty slot.
    if (!isVisible) return
    // The alpha and the two colours BlackAlpha50 and WhiteAlpha15 are handed to the shared
    // transition wrapper, and the round close button is its content.
    ActionButtonWithColorTransition(alpha, modifier, BlackAlpha50, WhiteAlpha15) {
        ActionRoundButton(
            icon = Icons.Rounded.Close,
            onClickAction = onCloseButtonClicked,
            buttonModifier = modifier
        )
    }
}

@ExperimentalMaterialApi
@Composable
private fun ArrowBackActionButton(
    alpha: Float,
    modifier: Modifier,
    onArrowBackClicked: () -> Unit = {},
    isVisible: Boolean = true
) {
    // Like the close button, the arrow adds no space when hidden.
    if (!isVisible) return
    ActionButtonWithColorTransition(alpha, modifier, BlackAlpha50, WhiteAlpha15) {
        ActionRoundButton(
            icon = Icons.Rounded.ArrowBack,
            onClickAction = onArrowBackClicked,
            buttonModifier = modifier
        )
    }
}

@Composable
private fun TitleBarTextAnimated(
    modifier: Modifier = Modifier,
    titleText: String,
    alpha: Float
) {
    // The alpha is applied as a layer so the text fades without being recomposed with a new
    // colour.
    Row(
        modifier = modifier.graphicsLayer { this.alpha = alpha },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Long titles are cut to a single line with an ellipsis, so the bar height stays fixed.
        Text(
            text = titleText,
            modifier = Modifier.padding(start = Dimension.spacingSmall),
            color = MaterialTheme.colors.onPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6
        )
    }
}

@Composable
private fun TitleBarBackgroundAnimated(
    modifier: Modifier,
    alphaValue: Float,
    backgroundColor: Color
) {
    // Fading by layer alpha lets one solid colour box serve as the background at every scroll
    // position.
    val modifierBase = modifier.graphicsLayer { this.alpha = alphaValue }
    Row(
        modifier = modifierBase,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)

        )
    }
}

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
@Preview(showSystemUi = true, showBackground = true)
private fun EventDetailAreaPreview() {
    // The preview supplies the flags and a title, and the scroll offset below it is 0.
    val screenState = EventDetailsState(
        isArrowIconVisible = true,
        isCloseIconVisible = true,
        title = "Here is my title - but this title is smaller"
    )
    QuicklineAppTheme {
        Column(
            modifier = Modifier.background(Brand),
        ) {
            // A scroll offset of 0 gives an alpha of 0, so this bar's background and title stay
            // invisible.
            EventDetailTitleBar(
                screenState = screenState,
                verticalScrollState = ScrollState(0),
                modifier = Modifier.background(Color.Blue)
            )
            // Uses the default alpha of 1 and no title, showing both buttons fully faded in for
            // comparison.
            TitleBarButtons(
                isArrowIconVisible = true,
                isCloseIconVisible = true
            )
        }
    }
}
