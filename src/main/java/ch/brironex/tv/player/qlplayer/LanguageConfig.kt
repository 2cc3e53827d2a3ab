/*
 * Immutable value holding the available language and subtitle sets and one selection from each,
 * where either selection may be null.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.Language

data class LanguageConfig(
    val languagesAvailable: Set<Language>,
    val languageSelected: Language?,
    val subtitlesAvailable: Set<Language>,
    val subtitleSelected: Language?
)
