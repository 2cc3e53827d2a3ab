/*
 * Composables for showing a TV channel: a box of fixed size that centers either a logo image
 * loaded from a URL or a two-line placeholder text, and a one-line caption with the channel name.
 * The logo and the placeholder carry the same test tag, so a UI test finds either one through that
 * tag. The box is sized before any loading check, so its space is reserved whatever it shows.
 */
package ch.brironex.tv.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.WhiteAlpha80
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
@ExperimentalMaterialApi
fun ChannelLogo(
    isLoading: Boolean = true,
    modifier: Modifier = Modifier,
    width: Dp = Dimension.ChannelLogo.containerWidth,
    height: Dp = Dimension.ChannelLogo.containerHeight,
    logoSize: Dp = Dimension.ChannelLogo.logoSize,
    channelLogoUrl: String? = null,
) {
    // The box always takes the full width by height, even when it is empty. Its size therefore
    // does not change when loading ends and the logo or placeholder appears.
    Box(
        modifier
            .width(width)
            .height(height),
        contentAlignment = Alignment.Center,
    ) {
        when {
            // While isLoading is true, which is the default, nothing is drawn inside the box.
            !isLoading -> {
                when {
                    // Only a null URL selects the placeholder text. Any non-null value is handed
                    // to the image loader.
                    channelLogoUrl == null -> {
                        Text(
                            modifier = Modifier.testTag(stringResource(R.string.detail_channel_logo)),
                            text = "MISSING\nLOGO",
                            color = MaterialTheme.colors.onPrimary,
                            fontSize = Dimension.tinyFontSize,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1,
                        )
                    }
                    else -> {
                        // The image is limited to a logoSize square, and the Box above centers it
                        // within the larger container.
                        val imageModifier = Modifier
                            .size(logoSize)
                            .testTag(stringResource(R.string.detail_channel_logo))

                        val context = LocalContext.current
                        // Coil loads the URL asynchronously and fades the image in.
                        // ContentScale.Fit keeps the logo's aspect ratio inside the logoSize
                        // square.
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(channelLogoUrl)
                                .crossfade(true)
                                .build(),
                            contentDescription = stringResource(R.string.detail_channel_logo),
                            modifier = imageModifier,
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ChannelNameText(
    isVisible: Boolean = true,
    channelName: String? = null,
) {
    // When hidden, this returns before emitting anything, so the caption takes no layout space.
    if (!isVisible) return
    // A null name shows as empty text. A long name is cut to one line and ends with an ellipsis.
    Text(
        text = channelName ?: "",
        color = WhiteAlpha80,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.caption,
    )
}

@ThemePreview
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
private fun ChannelLogoPreview() {
    QuicklineAppTheme {

    }
}
