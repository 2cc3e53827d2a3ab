/*
 * Holds the language picker's state in a StateFlow and exposes flows of the picked audio and
 * subtitle languages derived from it. init stores the available lists and current picks from a
 * LanguageConfig. The selection callbacks then change a pick only when the language is in the list
 * init stored. Dismissal is sent as a one-shot event rather than as state.
 */
package ch.brironex.tv.player.qlplayer

import androidx.lifecycle.viewModelScope
import ch.brironex.tv.player.Language
import ch.brironex.tv.player.LanguagePickerState
import ch.brironex.tv.player.audiosubtitles.LanguagePickerInteractions
import ch.brironex.tv.presentation.platform.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class QlLanguagePickerViewModel @Inject constructor() : BaseViewModel(), LanguagePickerInteractions {
    /**
     * With no replay or buffer, a dismissal emitted while nothing is collecting is dropped.
     */
    private val eventFlow = MutableSharedFlow<Event>()
    val event: SharedFlow<Event>
        get() = eventFlow.asSharedFlow()

    private val mutableState = MutableStateFlow(LanguagePickerState())
    val state: StateFlow<LanguagePickerState>
        get() = mutableState.asStateFlow()

    /**
     * distinctUntilChanged suppresses emissions when a state change leaves the audio pick as it
     * was, for example after a subtitle selection.
     */
    val pickedAudio: Flow<Language>
        get() = state.map { it.pickedAudioLanguage }.distinctUntilChanged()

    val pickedSubtitles: Flow<Language?>
        get() = state.map { it.pickedSubtitleLanguage }
            .distinctUntilChanged()
            .map {
                // NONE means no subtitles and is emitted as null
                if (it == Language.NONE) null else it
            }

    override fun onSubtitlesSelected(language: Language) {
        // NONE is accepted even when it is absent from the list, which lets the user turn
        // subtitles off.
        if (mutableState.value.subtitleLanguages.contains(language) ||
            language == Language.NONE
        ) {
            mutableState.value = mutableState.value.copy(pickedSubtitleLanguage = language)
        }
    }

    override fun onAudioSelected(language: Language) {
        if (mutableState.value.audioLanguages.contains(language)) {
            mutableState.value = mutableState.value.copy(pickedAudioLanguage = language)
        }
    }

    override fun onPickerDismissClicked() {
        viewModelScope.launch {
            eventFlow.emit(Event.PickerDismissed)
        }
    }

    fun init(config: LanguageConfig) {
        with(config) {
            // The copy arguments are positional, so they bind in order to the first four
            // constructor parameters of LanguagePickerState; a null selection becomes NONE.
            mutableState.value =
                mutableState.value.copy(
                    languagesAvailable,
                    subtitlesAvailable,
                    languageSelected ?: Language.NONE,
                    subtitleSelected ?: Language.NONE,
                )
        }
    }

    enum class Event {
        PickerDismissed
    }
}
