/*
 * Fills the available width with LanguageInPlayerPickerUI. The state and interactions pass through
 * unchanged, and the player's own string resources name the subtitle and audio headers.
 */
package ch.brironex.tv.player

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.brironex.tv.player.audiosubtitles.LanguagePickerInteractions
import ch.brironex.tv.presentation.R

/**
 * The content of [QlLanguagePickerSheet]: the audio and subtitle pickers with their headers.
 */
@Composable
fun QlLanguagePickerSheetUI(
    state: LanguagePickerState,
    interactions: LanguagePickerInteractions,
) {
    LanguageInPlayerPickerUI(
        modifier = Modifier.fillMaxWidth(),
        state = state,
        interactions = interactions,
        customSubtitlesHeaderResource = R.string.player_subtitles,
        customLanguagesHeaderResource = R.string.player_audio,
    )
}
