/*
 * Holds a default and a pressed colour and turns them into Material button colours that follow the
 * press interactions of an InteractionSource. The caller passes the same source to the button and
 * reads the returned State, so the button recomposes whenever a press starts or ends.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

data class ColorStates(
    val default: Color,
    val pressed: Color,
) {
    @Composable
    fun forInteraction(interactionSource: InteractionSource): State<ButtonColors> {
        // Starts from the default colours. The collector then switches the value on each
        // interaction: a Press selects the pressed colours, and any other interaction, such as a
        // release or cancel, restores the defaults.
        val defaultColors = ButtonDefaults.buttonColors(default)
        val targetColor = remember { mutableStateOf(defaultColors) }
        val pressColor = ButtonDefaults.buttonColors(pressed)
        // Keyed on interactionSource, so passing a different source cancels the old collector and
        // starts a new one.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                targetColor.value = when (interaction) {
                    is PressInteraction.Press -> pressColor
                    else -> defaultColors
                }
            }
        }
        return targetColor
    }
}
