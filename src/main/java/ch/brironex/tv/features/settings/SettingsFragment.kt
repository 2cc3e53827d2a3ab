/*
 * Builds the settings area in Compose, with one layout for expanded screens and another for
 * compact ones. SettingsScreen puts everything in a Scaffold. Its top bar watches the back stack
 * of the shared NavHostController, so the title and back arrow change with each navigation. In
 * expanded mode a fixed-width menu sits beside the NavHost; in compact mode the menu is itself a
 * NavHost destination. No action is handled here: each screen sends SettingsActionHandler,
 * ProfileManagementAction or PinProtectedActions values to the caller's lambdas.
 */
package ch.brironex.tv.features.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import ch.brironex.tv.features.settings.navigation.SettingsScreen
import ch.brironex.tv.features.settings.screen.HelpScreen
import ch.brironex.tv.features.settings.screen.PinProtectedActions
import ch.brironex.tv.features.settings.screen.ProfileManagement
import ch.brironex.tv.features.settings.screen.ProfileManagementAction
import ch.brironex.tv.features.settings.screen.ProfileSelectorScreen
import ch.brironex.tv.features.settings.screen.SettingsMenu
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.NavigationTopBar
import ch.brironex.tv.ui.component.VerticalDivider
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.MainBackgroundGradient

@Composable
fun SettingsScreen(
    isExpandedUi: Boolean = false,
    state: SettingsScreenState,
    navController: NavHostController,
    onAction: (SettingsActionHandler) -> Unit = {},
    onProfileManagementActions: (ProfileManagementAction) -> Unit = {},
    onPinRequiredActions: (PinProtectedActions) -> Unit = {}
) {
    // Being State, this makes the top bar recompose after every navigation, so the title and back
    // arrow follow the destination that is shown.
    val currentRoute by navController.currentBackStackEntryAsState()

    Scaffold(
        topBar = {
            SettingsNavigationTopBarAdaptive(
                isExpandedUi = isExpandedUi,
                navController = navController,
                currentRoute = currentRoute
            )
        },
        content = {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // In expanded mode the menu stays on screen to the left of the content. In compact
                // mode it is shown only as the Menu route inside SettingsNavigation.
                if (isExpandedUi) {
                    val menuModifier = Modifier.width(Dimension.settingsMenuWidthWhenTablet)
                    SettingsMenuAdaptive(
                        modifier = menuModifier,
                        state = state,
                        navController = navController,
                        onAction = onAction
                    )
                    VerticalDivider()
                }

                // weight(1f) gives the NavHost all the row width left beside the fixed-width menu,
                // or the whole row when no menu is drawn.
                val navigationModifier = Modifier.weight(1f)
                SettingsNavigation(
                    modifier = navigationModifier,
                    isExpandedUi = isExpandedUi,
                    navController = navController,
                    state = state,
                    onAction = onAction,
                    onPinRequiredActions = onPinRequiredActions,
                    onProfileManagementActions = onProfileManagementActions
                )
            }
        }
    )
}

@Composable
fun SettingsMenuAdaptive(
    modifier: Modifier = Modifier,
    state: SettingsScreenState,
    navController: NavHostController,
    onAction: (SettingsActionHandler) -> Unit
) {
    // Turns the menu's three callbacks into SettingsActionHandler values, so the caller handles
    // profile selection, logout and opening links in one place. The info panel's value is passed
    // on unchanged to OpenLinkInBrowser.
    SettingsMenu(
        modifier = modifier,
        state = state,
        navController = navController,
        onProfileSelectorClicked = { onAction(SettingsActionHandler.OpenProfileSelector) },
        onLogOutClicked = { onAction(SettingsActionHandler.LogOut) },
        onInfoPanelClicked = { onAction(SettingsActionHandler.OpenLinkInBrowser(it)) }
    )
}

@Composable
private fun SettingsNavigation(
    modifier: Modifier = Modifier,
    isExpandedUi: Boolean = false,
    navController: NavHostController,
    state: SettingsScreenState,
    onAction: (SettingsActionHandler) -> Unit,
    onPinRequiredActions: (PinProtectedActions) -> Unit,
    onProfileManagementActions: (ProfileManagementAction) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The start destination must be a route the graph registers. Menu is registered only in
    // compact mode, so expanded mode starts at ProfileManagement.
    NavHost(
        navController = navController,
        startDestination = if (isExpandedUi) {
            SettingsScreen.ProfileManagement.route
        } else {
            SettingsScreen.Menu.route
        },
        modifier = modifier
            .background(brush = MainBackgroundGradient)
            .adaptiveModifier(isExpandedUi)
    ) {
        // Adds the Menu destination only when the menu is not already drawn beside the NavHost.
        if (!isExpandedUi) {
            composable(route = SettingsScreen.Menu.route) {
                // This runs during composition of the destination, so it can run again on
                // recomposition. It closes a keyboard left open by an earlier screen, such as one
                // with text entry.
                keyboardController?.hide()
                SettingsMenuAdaptive(
                    state = state,
                    navController = navController,
                    onAction = onAction
                )
            }
        }

        composable(route = SettingsScreen.ProfileSector.route) {
            keyboardController?.hide()
            ProfileSelectorScreen(
                profiles = state.profilesUI,
                onNewProfileClicked = {
                    if (!state.isCreateProfilePossible()) {
                        onAction(SettingsActionHandler.OnCreateProfileReportError)
                    } else {
                        onPinRequiredActions(PinProtectedActions.CreateProfileRequested)
                    }
                },
                onProfileSelected = { selectedProfile ->
                    if (!selectedProfile.isSelected) {
                        onAction(
                            SettingsActionHandler.SelectedProfile(profile = selectedProfile)
                        )
                    } else if (!isExpandedUi) {
                        navController.popBackStack()
                    }
                }
            )
        }

        composable(route = SettingsScreen.ProfileManagement.route) {
            ProfileManagement(
                state = state,
                onAction = onProfileManagementActions,
                onPinProtectedActions = onPinRequiredActions
            )
        }

        composable(route = SettingsScreen.Help.route) {
            HelpScreen(onLinkPressed = { onAction(SettingsActionHandler.OpenLinkInBrowser(it)) })
        }
    }
}

@Composable
fun SettingsNavigationTopBarAdaptive(
    isExpandedUi: Boolean = false,
    navController: NavController,
    currentRoute: NavBackStackEntry? = null,
) {
    NavigationTopBar(
        title = stringResource(
            id = if (isExpandedUi) {
                R.string.feature_settings_title
            } else {
                currentRoute?.destination?.route?.let {
                    SettingsScreen.titleForRoute(it)
                } ?: R.string.feature_settings_title
            }
        ),
        contentColor = MaterialTheme.colors.secondary,
        onBackNavigationClicked = if ((currentRoute?.isNotRoute(SettingsScreen.Menu.route) ?: false) && !isExpandedUi) {
            { navController.popBackStack() }
        } else {
            null
        }
    )
}

/**
 * Adds horizontal padding only in expanded mode. Otherwise it returns the receiver unchanged, so
 * calls chained after it still apply.
 */
fun Modifier.adaptiveModifier(expandedUi: Boolean): Modifier {
    return if (expandedUi) {
        this.padding(horizontal = Dimension.adaptiveContentPadding)
    } else {
        this
    }
}

/**
 * On a null receiver the null route differs from any non-null route, so this returns true. The
 * call site above uses ?. and ?: false to keep that case from showing a back arrow.
 */
private fun NavBackStackEntry?.isNotRoute(route: String): Boolean {
    return this?.destination?.route != route
}
