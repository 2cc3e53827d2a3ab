/*
 * Immutable snapshot of the settings screen, which the view model replaces through copy; the
 * derived values are worked out again for each new instance.
 */
package ch.brironex.tv.features.settings

import ch.brironex.tv.features.settings.model.ProfileUi
import ch.brironex.tv.features.settings.screen.InformativeModalState

data class SettingsScreenState(
    val isLoading: Boolean = false,
    val pin: String? = null,
    val isAppConfigurationVisible: Boolean = false,
    val appVersionNumber: String = "",
    val profiles: List<ProfileUi> = emptyList(),
    val selectedProfile: ProfileUi? = null,
    val mainProfile: ProfileUi? = null,
    val informativeModal: InformativeModalState? = null,
) {

    /**
     * Counts one extra slot for the profile about to be created: with 9 profiles, 9 + 1 >= 10, so
     * the limit is reached.
     */
    val isProfileLimitReached = profiles.size + 1 >= MAX_PROFILE_COUNT
    /**
     * Marks as selected only those entries whose id matches the id of selectedProfile.
     */
    val profilesUI: List<ProfileUi>
        get() = profiles.map { profile ->
            profile.copy(isSelected = profile.id == selectedProfile?.id)
        }

    fun isSelectedProfileMainProfile() = selectedProfile?.isMainProfile == true
    /**
     * Creating a profile needs a selected main profile and room under the limit; a null selection
     * counts as not main.
     */
    fun isCreateProfilePossible() = isSelectedProfileMainProfile() && !isProfileLimitReached

    companion object {
        const val MAX_PROFILE_COUNT = 10
    }
}
