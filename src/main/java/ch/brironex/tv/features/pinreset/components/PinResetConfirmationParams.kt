/*
 * Pairs the confirmation screen's state with the one callback that receives its interactions.
 */
package ch.brironex.tv.features.pinreset.components

import ch.brironex.tv.features.pinreset.PinResetConfirmationState

data class PinResetConfirmationParams(
	val state: PinResetConfirmationState,
	val interactions: (PinResetConfirmationInteraction) -> Unit,
)
