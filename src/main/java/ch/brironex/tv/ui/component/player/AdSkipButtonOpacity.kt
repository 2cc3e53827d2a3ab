/*
 * Builds a value-and-velocity callback for animate that copies each value into the button opacity
 * state and ignores velocity.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.runtime.MutableState

internal fun adSkipButtonOpacity(buttonOpacity: MutableState<Float>) =
    { opacity: Float, _: Float ->
        buttonOpacity.value = opacity
    }
