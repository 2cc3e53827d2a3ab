/*
 * Supplies one preview input for the PIN reset confirmation screen: a state with an email method
 * selected, paired with a callback that does nothing.
 */
package ch.brironex.tv.features.pinreset.components.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import ch.brironex.tv.domain.interactor.pinreset.model.PinResetMethod
import ch.brironex.tv.features.pinreset.PinResetConfirmationState
import ch.brironex.tv.features.pinreset.components.PinResetConfirmationParams

internal class PinResetConfirmationScreenProvider:
    PreviewParameterProvider<PinResetConfirmationParams> {

    /**
     * The getter builds a fresh one-element sequence on every read, so preview tooling renders
     * exactly one variant.
     */
    override val values: Sequence<PinResetConfirmationParams>
        get() = sequenceOf(
            PinResetConfirmationParams(
                PinResetConfirmationState(
                    selectedMethod = PinResetMethod.Email("email@address"),
                ),
                {},
            )
        )
}
