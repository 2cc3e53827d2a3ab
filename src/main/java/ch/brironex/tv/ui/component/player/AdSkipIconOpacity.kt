/*
 * Builds a value-and-velocity callback for animate that copies each value into the icon opacity
 * state and ignores velocity.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.runtime.MutableState

internal fun adSkipIconOpacity(iconOpacity: MutableState<Float>) =
    { opacity: Float, _: Float ->
        iconOpacity.value = opacity
    }
