/*
 * Provides composable lambdas for the settings menu: a change marker and a lazy list item that
 * shows a spacer and then AppConfigurations, whose callback opens DevMenuActivity.
 */
package ch.brironex.tv.features.settings.screen

import android.content.Intent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import ch.brironex.tv.features.debug.DevMenuActivity
import ch.brironex.tv.features.settings.composable.AppConfigurations
import ch.brironex.tv.ui.theme.Dimension

object SettingsMenuComposables {
    val changeMarker: @Composable () -> Unit = { ProfileChangeMarker() }

    /**
     * Typed as a LazyItemScope extension, so it can only be invoked inside a lazy list item.
     */
    val settingsItem: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.height(Dimension.spacingNormal))

        val context = LocalContext.current
        AppConfigurations {
            // The context is captured during composition because the callback runs later, outside
            // composition, where LocalContext cannot be read.
            val intent = Intent(context, DevMenuActivity::class.java)
            context.startActivity(intent)
        }
    }

}
