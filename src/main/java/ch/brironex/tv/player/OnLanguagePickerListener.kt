/*
 * Callback fired when the user clicks the language picker.
 */
package ch.brironex.tv.player

interface OnLanguagePickerListener {

    fun onLanguagePickerClicked()
}
