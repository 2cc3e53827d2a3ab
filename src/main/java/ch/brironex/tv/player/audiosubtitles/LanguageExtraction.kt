package ch.brironex.tv.player.audiosubtitles

/**
 * Extracts the ISO language code at the beginning of the [String].
 *
 * The character '-' is the separator between the language ISO code and the name:
 * ```
 * fr-French
 * taken -> fr
 * ```
 */
internal fun String.takeCode(): String {
    // With no '-' the whole string is returned, and a leading '-' yields an empty code.
    val indexSeparator = this.indexOf('-')
    return if (indexSeparator >= 0) this.take(indexSeparator) else this
}

/**
 * @see takeCode for the language ISO code format.
 */
internal fun String.containsCode(code: String): Boolean {
    // This is a substring match, not equality: "fra-Français" matches "fr", and an empty code
    // matches everything.
    return this.takeCode().contains(code, ignoreCase = true)
}
