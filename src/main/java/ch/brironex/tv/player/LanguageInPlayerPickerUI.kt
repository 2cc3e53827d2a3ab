/*
 * Shows the player's audio and subtitle language pickers from a LanguagePickerState, side by side
 * on tablets and stacked in a column otherwise. Both pickers are built by SingleLanguagePicker,
 * which lists the options in a LazyColumn separated by dividers and marks the picked option with
 * full opacity and a check icon. Taps go through small wrappers to the optional interactions
 * object: audio taps call onAudioSelected and subtitle taps call onSubtitlesSelected. The
 * selection is not changed here, so the highlight moves only when the caller passes in a new
 * state.
 */
package ch.brironex.tv.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import ch.brironex.tv.player.audiosubtitles.LanguagePickerInteractions
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.RememberWindowInfo

@Composable
fun LanguageInPlayerPickerUI(
    modifier: Modifier = Modifier,
    state: LanguagePickerState,
    interactions: LanguagePickerInteractions? = null,
    customSubtitlesHeaderResource: Int? = null,
    customLanguagesHeaderResource: Int? = null
) {
    // Headers come only from the optional resource ids; when an id is null the header Text is
    // still shown, but with no text.
    val subtitlesHeader = customSubtitlesHeaderResource?.let { stringResource(id = it) } ?: ""
    val languagesHeader = customLanguagesHeaderResource?.let { stringResource(id = it) } ?: ""
    val subtitleOptions = state.subtitleLanguages
    val audioOptions = state.audioLanguages
    val pickedAudio = state.pickedAudioLanguage
    val pickedSubtitle = state.pickedSubtitleLanguage
    val windowSize = RememberWindowInfo()

    // The order differs by layout: on tablets subtitles are on the left and audio on the right,
    // while the column puts audio on top.
    if (windowSize.isTablet) {
        // This starts from a fresh Modifier rather than the caller's modifier, which applies only
        // to the Row. Each picker adds weight(1f), so the two pickers split the row width equally.
        val pickerModifier = Modifier
            .fillMaxHeight()
            .padding(Dimension.spacingNormal)

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            subtitlePicker(
                header = subtitlesHeader,
                options = subtitleOptions,
                picked = pickedSubtitle,
                interactions = interactions,
                modifier = pickerModifier.weight(1f)
            )
            audioPicker(
                header = languagesHeader,
                options = audioOptions,
                picked = pickedAudio,
                interactions = interactions,
                modifier = pickerModifier.weight(1f)
            )
        }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // In the column the pickers get the default Modifier, so there is no weight and no
            // fillMaxHeight.
            audioPicker(
                header = languagesHeader,
                options = audioOptions,
                picked = pickedAudio,
                interactions = interactions
            )
            subtitlePicker(
                header = subtitlesHeader,
                options = subtitleOptions,
                picked = pickedSubtitle,
                interactions = interactions
            )
        }
    }
}

@Composable
private fun audioPicker(
    header: String,
    options: Set<Language>,
    picked: Language,
    interactions: LanguagePickerInteractions?,
    modifier: Modifier = Modifier
) {
    // Returns Unit when interactions is null, so the buttons can still be tapped but do nothing.
    SingleLanguagePicker(
        modifier = modifier,
        header = header,
        options = options,
        picked = picked,
        languageSelection = { language -> interactions?.onAudioSelected(language) }
    )
}

@Composable
private fun subtitlePicker(
    header: String,
    options: Set<Language>,
    picked: Language,
    interactions: LanguagePickerInteractions?,
    modifier: Modifier = Modifier
) {
    SingleLanguagePicker(
        modifier = modifier,
        header = header,
        options = options,
        picked = picked,
        languageSelection = { language -> interactions?.onSubtitlesSelected(language) }
    )
}

@Composable
private fun languagePickerItemDivider() {
    Divider(
        modifier = Modifier.padding(Dimension.LanguagePicker.Divider.padding)
    )
}

@Composable
fun SingleLanguagePicker(
    modifier: Modifier = Modifier,
    header: String,
    options: Set<Language>,
    picked: Language,
    languageSelection: (language: Language) -> Unit
) {
    LazyColumn(
        modifier = modifier
            .padding(Dimension.LanguagePicker.wholeColumnPadding)
    ) {
        item { // header
            Text(
                text = header,
                modifier = Modifier
                    .padding(Dimension.LanguagePicker.headerPadding),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h4
            )
        }

        // The Set is copied into an array so the items can be looked up by index. Rows appear in
        // the set's iteration order.
        val optionsList = options.toTypedArray()
        items(
            count = optionsList.size
        ) { i ->
            val option = optionsList[i]
            // The comparison uses ==, so a row is marked only if picked equals one of the options.
            // If picked matches none, every row stays at half opacity.
            val isSelected = (picked == option)

            // A divider is drawn above every option. Together with the trailing divider this
            // frames the list: three options give four dividers.
            languagePickerItemDivider()

            Button(
                onClick = { languageSelection(option) },
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent
                )
            ) {
                // weight(1f) pushes the check icon to the right edge of the button. A null
                // displayLabel falls back to the feature_player_subtitle_none string.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .alpha(if (isSelected) 1f else 0.5f),
                    text = option.displayLabel ?: stringResource(id = R.string.feature_player_subtitle_none),
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.body1
                )
                // The icon has no contentDescription, so only the opacity and the icon itself show
                // which option is picked.
                if (isSelected) {
                    Icon(
                        imageVector = Icons.Rounded.Check,
                        contentDescription = null,
                        tint = MaterialTheme.colors.onPrimary
                    )
                }
            }
        }

        // Divider after the last item
        if (options.isNotEmpty()) {
            // Added only when there is at least one option, so an empty set shows just the header
            // with no dividers.
            item {
                languagePickerItemDivider()
            }
        }
    }
}

@Composable
internal fun Preview_LanguageInPlayerPickerUI(
    @PreviewParameter(LanguagePickerStateProvider::class) state: LanguagePickerState,
    interactions: LanguagePickerInteractions? = null,
) {
    // Passes the provider's state straight through; with the default null interactions, taps in
    // the preview do nothing.
    LanguageInPlayerPickerUI(state = state, interactions = interactions)
}
