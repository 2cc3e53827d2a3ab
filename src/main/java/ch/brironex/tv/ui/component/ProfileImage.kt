/*
 * Draws a drawable resource as a tinted icon centred on a circle filled with the theme's secondary
 * colour, plus a 1080p TV preview that renders it with a placeholder drawable.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme

@Composable
fun CircularImage(
    imageResource: Int,
    iconInnerSize: Dp = Dimension.innerBigIconSize,
    size: Dp = Dimension.Profile.iconSize
) {
    // The circle's diameter comes from size and the icon's from iconInnerSize, so the gap between
    // them is the visible ring of background.
    Box(
        modifier = Modifier
            .size(size).background(MaterialTheme.colors.secondary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Every image gets the same content description whatever imageResource is, and the tint
        // recolours the drawable with onPrimary.
        Icon(
            painter = painterResource(imageResource),
            contentDescription = stringResource(R.string.profile_image_content_description),
            modifier = Modifier.size(iconInnerSize),
            tint = MaterialTheme.colors.onPrimary
        )
    }
}


@Preview(device = Devices.TV_1080p, name = "tv_1080p")
@Composable
fun ProfileImage_Preview() {
    // The theme wrapper makes MaterialTheme.colors resolve to the app's palette in the preview.
    QuicklineAppTheme {
        CircularImage(imageResource = R.drawable.ic_dummy_profile_image)
    }
}
