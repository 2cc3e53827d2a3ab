/*
 * Renders the help page of the settings as a full-size column: a heading, a grey description, then
 * four clickable menu rows. Each row passes a string resource id, not a resolved URL, to
 * onLinkPressed, so the caller must look up and open the link.
 */
package ch.brironex.tv.features.settings.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ch.brironex.tv.features.settings.composable.MenuItem
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Grey30

@Composable
fun HelpScreen(onLinkPressed: (linkId: Int) -> Unit = { }) {
    // The vertical padding applies to the whole column, while each text adds its own horizontal
    // padding. spacedBy puts spacingSmall between each of the six children.
    Column(
        modifier = Modifier
                .fillMaxSize()
                .padding(vertical = Dimension.spacingNormal),
        verticalArrangement = Arrangement.spacedBy(Dimension.spacingSmall)
    ) {
        Text(
            text = stringResource(id = R.string.feature_settings_help),
            modifier = Modifier.padding(horizontal = Dimension.spacingNormal),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h4
        )
        Text(
            text = stringResource(id = R.string.feature_settings_help_description),
            modifier = Modifier.padding(horizontal = Dimension.spacingNormal),
            color = Grey30,
            style = MaterialTheme.typography.body1
        )
        
        // The order of these calls sets the on-screen order of the rows. Each click sends exactly
        // one fixed link id.
        MenuItem(modifier = Modifier.clickable {
                onLinkPressed(R.string.config_informational_help_default_url)
            }, title = R.string.feature_settings_help_help)
        MenuItem(modifier = Modifier.clickable {
                onLinkPressed(R.string.config_informational_customerService_url)
            }, title = R.string.feature_settings_help_customerService)
        MenuItem(modifier = Modifier.clickable {
            onLinkPressed(R.string.config_informational_contact_default_url)
        }, title = R.string.feature_settings_help_contact)
        MenuItem(modifier = Modifier.clickable {
            onLinkPressed(R.string.config_informational_terms_default_url)
        }, title = R.string.feature_settings_help_usageGuidelines)
    }
}

@Preview
@Composable
private fun HelpScreen_Preview() {
    // The app theme supplies the MaterialTheme colours and typography the texts read.
    QuicklineAppTheme {
        HelpScreen()
    }
}
