package ch.brironex.tv.player.audiosubtitles

import java.util.Locale

/**
 * Gets the appropriate String to display in an audio subtitles text view.
 *
 * The format of the return value is:
 * Audio or Subtitle language name after the last '-', with its first letter titlecased
 */
internal fun String.toDisplayName(): String {
    // Keeps only the text after the last '-', so "fr-french" gives "French", and a string without
    // '-' is kept whole.
    return this.substringAfterLast("-").replaceFirstChar { textToDisplay ->
        if (textToDisplay.isLowerCase()) textToDisplay.titlecase(Locale.getDefault()) else textToDisplay.toString()
    }
}
