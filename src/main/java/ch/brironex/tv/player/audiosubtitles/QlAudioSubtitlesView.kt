package ch.brironex.tv.player.audiosubtitles

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import ch.brironex.tv.player.Language
import ch.brironex.tv.player.R

/**
 * The view containing the audio and subtitles radio groups.
 *
 * Use the [open] method to fill the audio and subtitles menus.
 *
 * Use [create] function to register callback listeners,
 * to call when the user selects an audio language or subtitle in the menu.
 */
class QlAudioSubtitlesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
) {
    private var audios: List<Language> = emptyList()

    /** List of available subtitle languages. */
    internal var subtitles: List<Language> = emptyList()

    private var audioSelected: Language? = null

    /** Subtitle language currently selected. */
    internal var subtitleSelected: Language? = null

    init {
        val inflater = LayoutInflater.from(this.context)

        // Attached to this view so the radio groups found later by findViewById are its children.
        inflater.inflate(R.layout.ql_audio_subtitles_ui_layout, this, true)
    }

    /**
     * Create the view listener handlers.
     *
     * @param onAudioLanguageSelected Action performed when the user presses on an audio language in the menu
     * @param onSubtitlesLanguageSelected Action performed when the user presses on a subtitle language in the menu
     * @param onSubtitlesDisabled Action performed when the user presses on the 'no subtitle' feature
     */
    fun create(
        onAudioLanguageSelected: (language: Language) -> Unit = {},
        onSubtitlesLanguageSelected: (language: Language) -> Unit = {},
        onSubtitlesDisabled: () -> Unit = {}
    ) {
        // Each call replaces the group listeners, so only the latest callbacks are used.
        setOnLanguageSelected(findViewById<RadioGroup>(R.id.audio_radio_group)) { language ->
            if (language == null) {
                return@setOnLanguageSelected
            }

            // A check on the already selected language, including the one made by open(), does not
            // report a change.
            if (this.audios.firstOrNull { it == language } == this.audioSelected) {
                return@setOnLanguageSelected
            }

            onAudioLanguageSelected.invoke(language)
        }
        setOnLanguageSelected(findViewById<RadioGroup>(R.id.subtitle_radio_group)) { language ->
            if (language == null || language == Language.NONE) {
                // Checking 'no subtitle' while subtitles are already off, as open() does, reports nothing.
                if (this.subtitleSelected != null) {
                    onSubtitlesDisabled.invoke()
                }
                return@setOnLanguageSelected
            }

            if (this.subtitles.firstOrNull { it == language } == this.subtitleSelected) {
                return@setOnLanguageSelected
            }

            onSubtitlesLanguageSelected.invoke(language)
        }
    }

    /**
     * Open the view, it fills the [audios] and [subtitles] menus.
     *
     * @param subtitles languages available for subtitles
     * @param audios languages available for audio
     * @param subtitleSelected current selected subtitle language
     * @param audioSelected current selected audio language
     */
    fun open(subtitles: List<Language>, audios: List<Language>, subtitleSelected: Language?, audioSelected: Language?) {
        this.audios = audios
        // Stored before filling because the listeners compare against these fields while the
        // groups are being checked.
        this.audioSelected = audioSelected
        this.subtitles = subtitles
        this.subtitleSelected = subtitleSelected

        fillRadioGroup(findViewById<RadioGroup>(R.id.audio_radio_group), audios, audioSelected)
        fillRadioGroup(
            findViewById<RadioGroup>(R.id.subtitle_radio_group),
            subtitles,
            subtitleSelected,
            showDisabledOption = true
        )
    }

    private fun fillRadioGroup(
        radioGroup: RadioGroup,
        languages: List<Language>,
        selectedLanguage: Language?,
        showDisabledOption: Boolean = false
    ) {
        // Clears earlier buttons so reopening the menu does not duplicate entries.
        radioGroup.removeAllViews()

        languages.forEach { language ->
            val radioButton = createRadioButton(language)

            // The button is added before check() because RadioGroup gives a button without an id a
            // generated id when it is added.
            radioGroup.addView(radioButton)
            if (language == selectedLanguage) {
                // check() triggers the group listener if create() was called before open().
                radioGroup.check(radioButton.id)
            }
        }
        if (showDisabledOption) {
            val radioButton = createRadioButton(Language.NONE)

            // Index 0 puts the 'no subtitle' option above the languages.
            radioGroup.addView(radioButton, 0)
            // A null selection means subtitles are off, so the 'no subtitle' option is checked.
            if (selectedLanguage == null) {
                radioGroup.check(radioButton.id)
            }
        }
    }

    private fun createRadioButton(language: Language): RadioButton {
        return RadioButton(this@QlAudioSubtitlesView.context).apply {
            // The listener reads the Language back from this tag.
            tag = language
            text = if (language == Language.NONE) {
                context.getString(R.string.language_without_subtitles)
            } else {
                language.displayLabel
            }
            formatRadioButton(this)
        }
    }

    private fun formatRadioButton(radioButton: RadioButton) {
        val spacingSmall =
            radioButton.resources.getDimensionPixelSize(R.dimen.spacing_small)
        val spacingNormal =
            radioButton.resources.getDimension(R.dimen.spacing_normal).toInt()
        radioButton.apply {
            setPadding(spacingSmall, spacingSmall, spacingNormal, spacingSmall)
            setTextColor(
                radioButton.resources.getColorStateList(
                    R.color.font_audio_subtitle_radiobutton,
                    null
                )
            )
            // Dip units keep the text size fixed regardless of the user's font scale setting.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, RADIO_BUTTON_TEXT_SIZE_DIP)
            setButtonDrawable(R.drawable.ic_audio_subtitle_radiobutton)
            layoutParams = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The RTL layout direction places the radio drawable on the other side from its usual
            // position.
            layoutDirection = View.LAYOUT_DIRECTION_RTL
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        }
    }

    private fun setOnLanguageSelected(radioGroup: RadioGroup, action: (Language?) -> Unit) {
        radioGroup.setOnCheckedChangeListener { group, id ->
            action.invoke(group.findViewById<RadioButton>(id).tag as Language)
        }
    }

    companion object {
        private const val RADIO_BUTTON_TEXT_SIZE_DIP = 14.0f
    }
}
