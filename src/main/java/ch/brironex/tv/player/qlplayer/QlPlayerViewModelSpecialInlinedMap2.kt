/*
 * Turns a flow of boolean skip flags into AdSkipAvailability values.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.adplayer.AdSkipAvailability

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The flag passes through unchanged, and the other two arguments are always zero.
 */
fun QlPlayerViewModelSkipAvailabilityWithU__skipAvailability(skipAvailability: Flow<Boolean>) = skipAvailability.map { available ->
    AdSkipAvailability(
        available,
        0,
        0
    )
}
