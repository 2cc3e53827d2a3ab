/*
 * Builds the settings screen as one scrolling list: a selected-profile row, entries for profile
 * management and help, an info panel, the app version, a sign-out button and, behind a state flag,
 * a configuration entry. Profile-related entries and help navigate directly through the passed
 * NavHostController, while the info panel and sign-out only forward to caller callbacks. The
 * profile row does both: it calls its callback and then navigates. A preview renders the menu
 * inside the app theme for each state from SettingsPreviewParameter.
 */
package ch.brironex.tv.features.settings.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import ch.brironex.tv.features.settings.SettingsPreviewParameter
import ch.brironex.tv.features.settings.SettingsScreenState
import ch.brironex.tv.features.settings.composable.MenuItem
import ch.brironex.tv.features.settings.composable.VersionNumber
import ch.brironex.tv.features.settings.navigation.SettingsScreen
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Grey70
import ch.brironex.tv.ui.theme.MainBackgroundGradient

/**
 * Renders entirely from state and callbacks, holding no state of its own; every callback defaults
 * to a no-op, so callers supply only what they handle.
 */
@Composable
fun SettingsMenu(
    modifier: Modifier = Modifier,
    state: SettingsScreenState,
    navController: NavHostController,
    onProfileSelectorClicked: () -> Unit = {},
    onLogOutClicked: () -> Unit = {},
    onInfoPanelClicked: (urlResId: Int) -> Unit = {},
) {
    // Background is applied before padding, so the gradient also fills the padded margins rather
    // than only the inner content area.
    LazyColumn(
        modifier = modifier
            .background(MainBackgroundGradient)
            .padding(
                horizontal = Dimension.spacingSmall,
                vertical = Dimension.spacingNormal,
            )
    ) {

        // Test tags here and below come from string resources, so their text follows whichever
        // translation the device resolves.
        item {
            Column(
                verticalArrangement = Arrangement.spacedBy(Dimension.spacingNormal),
                horizontalAlignment = Alignment.Start,
            ) {
                // With no selected profile the row shows an empty string rather than failing; on
                // click the caller's callback runs first, then navigation to the profile selector
                // route.
                RoundRowIndicator(
                    modifier = Modifier.testTag(stringResource(R.string.settings_content_description_selected_profile)),
                    text = state.selectedProfile?.nickName ?: "",
                    marker = SettingsMenuComposables.changeMarker,
                    onClick = {
                        onProfileSelectorClicked()
                        navController.navigate(SettingsScreen.ProfileSector.route)
                    },
                    imageResource = R.drawable.ic_cast_person
                )
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimension.dividerThickness),
                    color = Grey70
                )
            }
        }

        item {
            // The click handler only navigates; no caller callback is notified for this entry,
            // unlike the profile row.
            MenuItem(
                modifier = Modifier
                    .testTag(stringResource(R.string.settings_content_description_profile_management))
                    .clickable(
                        onClick = {
                            navController.navigate(SettingsScreen.ProfileManagement.route)
                        },
                    ),
                icon = R.drawable.ic_cast_person,
                title = R.string.feature_settings_profileManagement_title,
            )
        }

        item {
            MenuItem(
                modifier = Modifier
                    .testTag(stringResource(R.string.settings_content_description_help))
                    .clickable(onClick = {
                        navController.navigate(SettingsScreen.Help.route)
                    }),
                icon = R.drawable.ic_help,
                title = R.string.feature_settings_help,
            )
        }

        item {

            // The description is formatted with the customer-center label, and the same label is
            // passed as sequenceToStyle, so the text to style matches the inserted text exactly.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Extra-large gap sets the info panel apart from the menu entries above it.
                Spacer(modifier = Modifier.height(Dimension.spacingExtraExtraBig))

                // info box
                InfoPanel(
                    title = stringResource(R.string.feature_settings_profileUpgrade_infoPanelTitle),
                    description = stringResource(
                        R.string.feature_settings_profileUpgrade_infoPanelText,
                        stringResource(id = R.string.quickline_customerCenter_label)
                    ),
                    sequenceToStyle = stringResource(R.string.quickline_customerCenter_label),
                    modifier = Modifier
                        .padding(horizontal = Dimension.spacingSmall)
                        .clickable(onClick = {
                            onInfoPanelClicked(R.string.config_informational_customerService_url)
                        })
                )
            }
        }

        item {
            // Puts normal spacing between the info panel and the centered version number.
            Spacer(modifier = Modifier.height(Dimension.spacingNormal))
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                VersionNumber(
                    modifier = Modifier.testTag(stringResource(R.string.settings_content_description_version_number)),
                    version = state.appVersionNumber,
                )
            }
        }

        item {
            // Kotlin's uppercase() uses invariant locale rules, so the sign-out label is
            // capitalised the same way on every device locale.
            BrandTextButton(
                buttonText = stringResource(R.string.common_action_signOut).uppercase(),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(stringResource(R.string.settings_content_description_logout)),
                onClick = onLogOutClicked
            )
        }

        // When the flag is false this item is not emitted at all, so the list holds six items
        // instead of seven; the configuration entry is always last.
        if (state.isAppConfigurationVisible) {
            item(content = SettingsMenuComposables.settingsItem)
        }
    }

}

/**
 * Uses the default no-op callbacks and a freshly remembered nav controller, rendering one preview
 * per state the parameter provider yields.
 */
@Preview
@Composable
private fun SettingsMenu_Preview(
    @PreviewParameter(SettingsPreviewParameter::class) state: SettingsScreenState,
) {
    val navController = rememberNavController()
    QuicklineAppTheme {
        SettingsMenu(
            state = state,
            navController = navController,
        )
    }
}
