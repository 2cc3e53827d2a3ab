/*
 * Builds a WindowInfo from the current Compose configuration, reading screen width and height in
 * dp and classing the window by width alone. Because it reads LocalConfiguration, callers
 * recompose when the configuration changes, for example on rotation.
 */
package ch.brironex.tv.ui.theme

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun RememberWindowInfo(): WindowInfo {
    val configuration = LocalConfiguration.current

    return WindowInfo(
        screenSizeInfo = configuration.toWindowInfoType(),
        screenHeight = configuration.screenHeightDp.dp,
        screenWidth = configuration.screenWidthDp.dp
    )
}

// Screens narrower than 600dp count as compact
private fun Configuration.toWindowInfoType() = if (screenWidthDp < 600) {
    WindowInfo.WindowInfoType.Compact
} else {
    WindowInfo.WindowInfoType.Extended
}
