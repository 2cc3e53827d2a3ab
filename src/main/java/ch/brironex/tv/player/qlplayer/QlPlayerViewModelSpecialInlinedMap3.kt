/*
 * Projects each player state into a LanguageConfig that holds only its audio-language and subtitle
 * fields.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.PlayerState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Emits a new LanguageConfig for every upstream state, even when these four fields are unchanged.
 */
fun QlPlayerViewModelStateFlowWithState__languageConfig(stateFlow: Flow<PlayerState>) = stateFlow.map { state ->
    LanguageConfig(
        languagesAvailable  = state.languagesAvailable,
        languageSelected    = state.languageSelected,
        subtitlesAvailable      = state.subtitlesAvailable,
        subtitleSelected        = state.subtitleSelected,
    )
}
