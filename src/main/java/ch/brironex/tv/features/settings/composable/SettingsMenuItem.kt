/*
 * Lays out one settings menu row: an optional tinted icon followed by a localized title, both
 * vertically centred in a fixed-height, full-width row. The caller passes a drawable resource id
 * for the icon, or null to get a title-only row. The preview renders a row with only a title
 * inside the app theme.
 */
package ch.brironex.tv.features.settings.composable

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme

@Composable
fun MenuItem(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    @StringRes title: Int
) {
    // Height is applied before padding, so the padding sits inside the fixed row height and the
    // content area is shrunk by spacingNormal on each side rather than making the row taller.
    Row(
        modifier
            .fillMaxWidth()
            .height(Dimension.labeledRowHeight)
            .padding(Dimension.spacingNormal),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimension.spacingSmall)
    ) {
        // With a null icon the row holds only the Text, so the spacedBy gaps never appear and the
        // title starts at the padding edge.
        icon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = "Settings Menu $title",
                modifier = Modifier
                    .size(Dimension.innerBigIconSize),
                tint = MaterialTheme.colors.onPrimary
            )
            // spacedBy also puts spacingSmall on each side of this Spacer, so the gap from the
            // icon to the title adds up to three times spacingSmall.
            Spacer(Modifier.width(Dimension.spacingSmall))
        }
        Text(
            text = stringResource(id = title),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )
    }
}

@Preview
@Composable
@Suppress("UnusedPrivateMember")
private fun MenuItem_Preview() {
    QuicklineAppTheme {
        MenuItem(title = R.string.feature_settings_lorem_short)
    }
}
