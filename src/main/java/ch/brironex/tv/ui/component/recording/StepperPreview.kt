/*
 * Stacks the stepper variants in one full-width, right-aligned column: a 0 to 6 counter, a minutes
 * stepper on a fixed list, a default minutes stepper, and one plus step.
 */
package ch.brironex.tv.ui.component.recording

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import ch.brironex.tv.presentation.R

@Preview
@Composable
private fun StepperPreview() {
    BrironexPreviewWrapper {
        // The pair gives the current value and its setter, starting at 0, so the list-driven
        // MinutesStepper can change its selection in the preview.
        val (currentMinutesSelected, setCurrentMinutesSelected) = remember { mutableStateOf(0) }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        )
        {
            Stepper(minCounter = 0, maxCounter = 6)
            // Only the first MinutesStepper gets this list; the second uses its defaults.
            val currentBufferBefore = listOf(0, 2, 5, 10, 15, 60, 120)
            MinutesStepper(currentBufferBefore, currentMinutesSelected, setCurrentMinutesSelected)
            MinutesStepper()
            Step(imageResource = R.drawable.ic_rec_plus)
        }
    }

}
