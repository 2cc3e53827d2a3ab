/*
 * Builds themed Compose buttons: filled and outlined text buttons that can hide themselves, a
 * round play button and a round close button, and a helper that cross-fades between two background
 * colours. PlayActionButton and CloseRoundButton each build a circular modifier (shadow or clip,
 * background fill, size) and pass it to ActionRoundButton. ActionRoundButton wraps an IconButton
 * and draws an icon only when one is given. In the text buttons, the visibility flag returns
 * before any state is remembered, so a hidden button composes nothing. The previews render the
 * close button and the primary button inside QuicklineAppTheme.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ch.brironex.tv.ui.theme.BlackAlpha50
import ch.brironex.tv.ui.theme.Brand
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.Grey10
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Red70

@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isButtonVisible: Boolean = true,
    enabled: Boolean = true
) {
    // A hidden button takes no space, and its interaction source is created fresh each time it
    // becomes visible again.
    if (!isButtonVisible) return
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val backgroundColor = if (isPressed) Red70 else Brand
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor
    )
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = buttonColors,
    ) {
        Text(
            text = text,
            modifier = Modifier.background(Color.Transparent),
            color = Grey10,
            style = MaterialTheme.typography.button
        )
    }
}

@Composable
fun OutlinedPrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isButtonVisible: Boolean = true,
    enabled: Boolean = true
) {
    if (!isButtonVisible) return
    // The border and the label below share the theme's secondary colour, so the outline and the
    // text always match.
    val border = BorderStroke(2.dp, MaterialTheme.colors.secondary)
    // A transparent background lets whatever lies behind the button show inside the border.
    val buttonColors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = Color.Transparent
    )
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = border,
        colors = buttonColors
    ) {
        Text(
            text = text,
            modifier = Modifier.background(Color.Transparent),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }
}

@ExperimentalMaterialApi
@Composable
fun PlayActionButton(
    isVisible: Boolean = true,
    isEnabled: Boolean = true,
    modifier: Modifier = Modifier,
    buttonSize: Dp,
    iconSize: Dp = Dimension.playIconSize,
    onPlayButtonClicked: () -> Unit = {},
    contentDescription: String? = null
){
    if (isVisible) {
        // Icon and background colors are swapped when the button is disabled
        val iconColor = if (isEnabled) Color.White else Brand
        val backgroundColor = if (isEnabled) Brand else Color.White

        val playIcon = Icons.Rounded.PlayArrow
        // Modifiers apply in order: the shadow comes first, then the brand or white circle fill,
        // then the size that sets the circle's diameter. Any modifier passed in by the caller
        // comes before all three.
        val buttonModifier = modifier
            .shadow(Dimension.shadowElevation, CircleShape)
            .background(backgroundColor, CircleShape)
            .size(buttonSize)

        // buttonSize sets only the circle, through the modifier, while iconSize scales only the
        // play glyph inside it.
        ActionRoundButton(
            icon = playIcon,
            iconColor = iconColor,
            iconSize = iconSize,
            onClickAction = onPlayButtonClicked,
            buttonModifier = buttonModifier,
            contentDescription = contentDescription
        )
    }
}

/**
 * Callers supply all shape, size and background through buttonModifier. With a null icon the
 * button still reacts to clicks but draws nothing.
 */
@ExperimentalMaterialApi
@Composable
fun ActionRoundButton(
    icon: ImageVector? = null,
    iconColor: Color = Color.White,
    iconSize: Dp = Dimension.innerBigIconSize,
    onClickAction: () -> Unit = {},
    buttonModifier: Modifier = Modifier,
    contentDescription: String? = null
) {
    IconButton(
        onClick = onClickAction,
        modifier = buttonModifier
    ) {
        icon?.let {
            Icon(
                it,
                contentDescription ?: "${icon.name}  Button",
                Modifier.size(iconSize),
                iconColor
            )
        }
    }
}


/**
 * Draws two stacked copies of the same shape whose opacities add up to one. At alpha 0 only
 * currentColor shows and at 1 only targetColor shows. At 0.3, for example, the current layer is
 * drawn at 0.7 opacity and the target layer at 0.3. The content is invoked last, so it sits on top
 * and is not faded.
 */
@Composable
fun ActionButtonWithColorTransition(
    alpha: Float,
    actionButtonModifier: Modifier,
    currentColor: Color = Color.Transparent,
    targetColor: Color = Color.Transparent,
    composable: @Composable () -> Unit
) {
    Box() {
        Box(
            modifier = Modifier
                .alpha(1 - alpha)
        ) {
            // Both layers use the same actionButtonModifier, so the two tinted shapes overlap
            // exactly.
            Box(
                modifier = Modifier
                    .composed { actionButtonModifier }
                    .background(color = currentColor)
            )
        }
        Box(
            modifier = Modifier
                .alpha(alpha)
        ) {
            Box(
                modifier = Modifier
                    .composed { actionButtonModifier }
                    .background(color = targetColor)
            )
        }
        // composable should be always visible without transparency
        composable.invoke()
    }
}

// Create a round style close button
@ExperimentalMaterialApi
@Composable
fun CloseRoundButton(
    backgroundColor: Color = BlackAlpha50,
    iconColor: Color = Color.White,
    onClickAction: () -> Unit = {},
    modifier: Modifier = Modifier,
    iconSize: Dp = 40.dp,
) {
    val closeIcon = Icons.Rounded.Close
    // iconSize is used here as the size of the whole button. The glyph keeps ActionRoundButton's
    // default size, because no iconSize is passed on. The caller's modifier is appended after the
    // clip and background.
    val defaultActionButtonModifier = Modifier
        .size(iconSize)
        .clip(CircleShape)
        .background(color = backgroundColor)
        .composed { modifier }

    ActionRoundButton(
        icon = closeIcon,
        iconColor = iconColor,
        onClickAction = { onClickAction() },
        buttonModifier = defaultActionButtonModifier,
    )
}

@ExperimentalMaterialApi
@Preview
@Composable
private fun PreviewCloseButton() {
    // With default arguments this shows a translucent black circle with a white close icon.
    QuicklineAppTheme {
        CloseRoundButton()
    }
}

@Preview
@Composable
fun Preview_PrimaryButton() {
    QuicklineAppTheme {
        // Only the text and the click handler are given, so the button is visible and enabled by
        // default.
        PrimaryButton("Example", onClick = {})
    }
}
