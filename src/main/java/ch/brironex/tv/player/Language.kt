/*
 * Pairs a language code with an optional display label.
 */
package ch.brironex.tv.player

data class Language(val code: String, val displayLabel: String?) {
    companion object {
        /**
         * Default picked language in LanguagePickerState.
         */
        val NONE = Language(code = "", displayLabel = null)
    }
}
