/*
 * Holds the offered audio and subtitle languages and the current pick for each.
 */
package ch.brironex.tv.player

data class LanguagePickerState(
    val audioLanguages: Set<Language> = emptySet(),
    val subtitleLanguages: Set<Language> = emptySet(),
    val pickedAudioLanguage: Language = Language.NONE,
    val pickedSubtitleLanguage: Language = Language.NONE
)
