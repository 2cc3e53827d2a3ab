package ch.brironex.tv.player.audiosubtitles

import ch.brironex.tv.player.Language

/**
 * Interface for player listener for language picker menu actions
 */
interface LanguagePickerInteractions {

    /** Action performed when the user presses the 'OK' button */
    fun onAudioSelected(language: Language)

    /** Action performed when the user presses the 'OK' button */
    fun onSubtitlesSelected(language: Language)

    /** Action performed when the user presses the 'Back', 'Menu' button or anywhere outside the menu*/
    fun onPickerDismissClicked()
}
