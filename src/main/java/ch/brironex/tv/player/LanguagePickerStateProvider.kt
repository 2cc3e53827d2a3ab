/*
 * Supplies one sample LanguagePickerState for Compose previews, built from three fixed languages.
 */
package ch.brironex.tv.player

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class LanguagePickerStateProvider : PreviewParameterProvider<LanguagePickerState> {

    companion object {
        val langEN = Language("EN", "English")
        val langDE = Language("DE", "Deutsch")
        val langFR = Language("FR", "Français")
        /**
         * Both sets come from this same list, so audio and subtitles offer identical choices.
         */
        val languages = listOf(langDE, langEN, langFR)
        /**
         * The subtitle pick (English) differs from the audio pick (German), so both selections
         * show distinctly.
         */
        val selectedSubtitles = langEN
        val selectedAudio = langDE
    }

    /**
     * As a getter, each read builds a new sequence holding one state.
     */
    override val values: Sequence<LanguagePickerState>
        get() =
            sequenceOf(
                LanguagePickerState(
                    audioLanguages = languages.toSet(),
                    subtitleLanguages = languages.toSet(),
                    pickedAudioLanguage = selectedAudio,
                    pickedSubtitleLanguage = selectedSubtitles
                )
            )
}
