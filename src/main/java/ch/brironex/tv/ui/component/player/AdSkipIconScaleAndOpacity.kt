/*
 * Builds a callback for animate that writes each animated value into both the icon scale and the
 * icon opacity state, so they always match.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.runtime.MutableState

internal fun adSkipIconScaleAndOpacity(iconScale: MutableState<Float>, iconOpacity: MutableState<Float>) =
    { scale: Float, _: Float ->
        iconScale.value = scale
        iconOpacity.value = scale
    }
