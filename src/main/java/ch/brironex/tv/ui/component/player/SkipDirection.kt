/*
 * Two fixed skip directions, each singleton carrying a readable label string.
 */
package ch.brironex.tv.ui.component.player

sealed class SkipDirection(val description: String) {
    object Forwards : SkipDirection("Forwards")
    object Backwards : SkipDirection("Backwards")
}
