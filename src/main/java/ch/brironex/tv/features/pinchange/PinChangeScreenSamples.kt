/*
 * Holds a ready-made PIN change screen built from one fixed state.
 */
package ch.brironex.tv.features.pinchange

import androidx.compose.runtime.Composable

/**
 * Composable lambda rendering [PinChangeScreen] with a sample state.
 */
internal object PinChangeScreenSamples {
    /**
     * Only errorMessage is set, so every other PinChangeState field keeps its default value.
     */
    val pinChangeScreenSample: @Composable () -> Unit = {
        PinChangeScreen(
            state =
                PinChangeViewModel.PinChangeState(
                    errorMessage = "Not an error",
                ),
        )
    }
}
