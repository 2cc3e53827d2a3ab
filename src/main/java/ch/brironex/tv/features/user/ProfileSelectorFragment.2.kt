package ch.brironex.tv.features.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import ch.brironex.tv.ui.theme.QuicklineAppTheme

@Composable
@Preview(group = "profile_selector", name = "Profile Selector", device = Devices.TV_1080p)
private fun ProfileSelectorScreenPreview() {
    // Preview only. It wraps the screen in the app theme so it renders with the same styling as at
    // runtime.
    QuicklineAppTheme {
        ProfileSelectorScreen()
    }
}
