/*
 * Bundles the PIN reset request state and its interaction callbacks into one value for screen
 * composables and previews.
 */
package ch.brironex.tv.features.pinreset.components

import ch.brironex.tv.features.pinreset.PinResetInteractions
import ch.brironex.tv.features.pinreset.PinResetRequestState

internal data class PinResetScreenParams(
    val state: PinResetRequestState,
    val interactions: PinResetInteractions,
)
