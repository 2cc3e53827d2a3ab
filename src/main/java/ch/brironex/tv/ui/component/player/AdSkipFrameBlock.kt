package ch.brironex.tv.ui.component.player

import androidx.compose.runtime.MutableState

// Applies each animation frame's value to all scale and opacity states; the velocity is ignored.
internal fun adSkipFrameBlock(
    iconScale: MutableState<Float>,
    iconOpacity: MutableState<Float>,
    buttonOpacity: MutableState<Float>,
    buttonScale: MutableState<Float>
): (Float, Float) -> Unit = { progress, _ ->
    iconScale.value = progress
    iconOpacity.value = progress
    buttonOpacity.value = progress
    buttonScale.value = progress
}
