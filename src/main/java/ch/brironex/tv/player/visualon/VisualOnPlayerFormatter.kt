/*
 * Builds a Language from a track string by splitting it at '-' into a code and a description. The
 * display name comes from a string resource for three special codes, or from the German display
 * name of the code otherwise.
 */
package ch.brironex.tv.player.visualon

import android.content.Context

import ch.brironex.tv.player.Language
import ch.brironex.tv.player.R

import java.util.Locale

private const val LANGUAGE_UNKNOWN = "MIS"
private const val LANGUAGE_ANDERE = "A305"
private const val LANGUAGE_MULTIPLE = "MUL"
private const val LANGUAGE_CAPTION = "(caption)"

/**
 * The description is null when the part after the dash contains "(caption)", ignoring case, e.g.
 * "de-Deutsch" gives code "de" with description "Deutsch".
 */
fun String.toLanguage(context: Context): Language {
    val pairCodeDescription = returnPairCodeDescription(this)
    val code = pairCodeDescription.first
    val description: String? = when {
        pairCodeDescription.second.contains(LANGUAGE_CAPTION, true) -> null
        code.uppercase() == LANGUAGE_ANDERE -> context.getString(R.string.language_other_code)
        code.uppercase() == LANGUAGE_UNKNOWN -> context.getString(R.string.language_unknown_code)
        code.uppercase() == LANGUAGE_MULTIPLE -> context.getString(R.string.language_multiple_code)
        else -> Locale(code).getDisplayLanguage(Locale.GERMAN)
    }
    return Language(code, description)
}

/**
 * Only the first two split parts are kept, so "a-b-c" gives ("a", "b"); with no dash the
 * description is empty.
 */
private fun returnPairCodeDescription(language: String): Pair<String, String> {
    if (language.contains('-')) {
        val codeDescriptionSplit = language.split('-')
        return codeDescriptionSplit[0] to codeDescriptionSplit[1]
    } else {
        return language to ""
    }
}
