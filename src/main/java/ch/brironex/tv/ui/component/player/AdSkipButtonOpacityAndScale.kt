/*
 * Builds a callback for animate that writes each animated value into both the opacity and the
 * scale state, so the two always match.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.runtime.MutableState

internal fun adSkipButtonOpacityAndScale(buttonOpacity: MutableState<Float>, buttonScale: MutableState<Float>) =
    { opacity: Float, _: Float ->
        buttonOpacity.value = opacity
        buttonScale.value = opacity
    }
