/*
 * Turns a text input into a Language value.
 */
package ch.brironex.tv.player

interface LanguageFactory {

    fun fromText(input: String): Language
}
