/*
 * Defines composable lambdas for the settings dialogs: two title texts, a clear icon, and the
 * edit-nickname and delete-profile modals with fixed arguments. The titles resolve through
 * stringResource when composed, so their text comes from the app's resources for the active
 * configuration rather than from literals.
 */
package ch.brironex.tv.features.settings.screen

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Grey30
import ch.brironex.tv.ui.theme.Grey90

object SettingsModalsComposables {
    /**
     * Both dialog titles use Grey90 and the h4 style, so they look the same.
     */
    val editNicknameTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.dialog_editNickname_title),
            color = Grey90,
            style = MaterialTheme.typography.h4,
        )
    }

    /**
     * With a null content description, accessibility services give this icon no label; Grey30 sets
     * its tint.
     */
    val clearIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Clear,
            contentDescription = null,
            tint = Grey30,
        )
    }

    val deleteProfileTitle: @Composable (() -> Unit) = {
        Text(
            text = stringResource(R.string.feature_settings_delete_profile_action_title),
            color = Grey90,
            style = MaterialTheme.typography.h4
        )
    }

    /**
     * The leading true is positional, so it binds to EditNicknameModal's first parameter, while
     * nickName is set by name.
     */
    val editNicknameModal: @Composable () -> Unit = {
        EditNicknameModal(
            true,
            nickName = "Current Nickname",
        )
    }

    /**
     * isMainProfile is fixed to false, so the modal always renders for a profile that is not the
     * main one.
     */
    val deleteProfileModal: @Composable () -> Unit = { DeleteProfileModal(isMainProfile = false) }
    
}
