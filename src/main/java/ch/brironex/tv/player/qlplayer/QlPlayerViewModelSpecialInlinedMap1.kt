package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.PlayerState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Maps the player's [PlayerState] into a boolean "skip available" state. False
 * when controls are on screen or the current ad zone disallows skipping. */
fun QlPlayerViewModelStateFlowWithState__skipAvailability(stateFlow: Flow<PlayerState>) = stateFlow.map { playerState  ->
    !playerState.shouldShowControls && playerState.currentAdZonePermitsSkipping
}
