/*
 * Turns a language code into a Language: it normalizes the input, looks it up in the injected
 * dictionary, then falls back to the German display name from Locale, or Language.NONE if neither
 * source knows the code.
 */
package ch.brironex.tv.player

import java.util.Locale
import javax.inject.Inject

class QlLanguageFactory @Inject constructor(
    private val languageCodeDictionary: LanguageCodeDictionary,
) : LanguageFactory {

    companion object {
        private const val INPUT_FALLBACK_IF_BLANK = "und"

        private val DEFAULT_LOCALE = Locale.GERMAN
    }

    override fun fromText(input: String): Language {

        // Blank input becomes the fallback code; otherwise the text is lowercased, so "DE" becomes
        // "de".
        val normalizedInput = input.ifBlank { null }?.lowercase() ?: INPUT_FALLBACK_IF_BLANK

        val languageCodeDictionaryDescription = languageCodeDictionary.getDescriptionForIso(normalizedInput)

        if (languageCodeDictionaryDescription != null)
            return Language(normalizedInput, languageCodeDictionaryDescription)

        val displayLanguage = Locale(normalizedInput).getDisplayLanguage(DEFAULT_LOCALE)

        // Locale returns an unknown code unchanged, so a display name equal to the input means no
        // match.
        return if (displayLanguage.isNotBlank() && displayLanguage != normalizedInput)
            Language(normalizedInput, displayLanguage)
        else
            Language.NONE
    }
}
