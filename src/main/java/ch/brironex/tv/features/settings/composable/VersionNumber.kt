/*
 * Shows a centred caption in silver that joins a localized version label with the version string
 * the caller passes in. The preview renders it with the value x.0.0.
 */
package ch.brironex.tv.features.settings.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.SilverDarken05

@Composable
fun VersionNumber(
    modifier: Modifier = Modifier,
    version: String
) {
    // The label and version are joined with one space, so x.0.0 appears after the localized label.
    // Centring applies only within the text's own width, which the caller's modifier sets.
    Text(
        text = stringResource(R.string.feature_settings_version) + " " + version,
        modifier = modifier
            .padding(
                Dimension.spacingExtraBig
            ),
        color = SilverDarken05,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.caption,
    )
}

@Suppress("UnusedPrivateMember")
@Preview()
@Composable
private fun VersionNumber_Preview() {
    QuicklineAppTheme {
        VersionNumber(version = "x.0.0")
    }
}
