/*
 * Supplies a single SettingsScreenState for Compose previews, with loading off, no PIN and an
 * empty profile list.
 */
package ch.brironex.tv.features.settings

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import ch.brironex.tv.features.settings.model.ProfileUi

class SettingsPreviewParameter : PreviewParameterProvider<SettingsScreenState> {

    private val profile = ProfileUi(
        "Id",
        "Profile Name",
        true,
        false,
        false,
        "",
        ""
    )

    /**
     * Differs from profile only in its fourth flag and its two filled text fields, so a preview
     * can show both variants.
     */
    private val mainProfile = ProfileUi(
        "Id",
        "Profile Name",
        true,
        true,
        false,
        "user@mail.example",
        "123-555-999"
    )

    /**
     * A new sequence is built on each read, and it yields exactly one state.
     */
    override val values: Sequence<SettingsScreenState>
        get() = sequenceOf(
            SettingsScreenState(
                isAppConfigurationVisible = true,
                isLoading = false,
                pin = null,
                appVersionNumber = "1.2345.67",
                profiles = emptyList(),
                selectedProfile = profile,
                mainProfile = mainProfile
            )
        )
}
