/*
 * Pairs each player state's channel id with its live flag.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.PlayerState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A null event or null channel id becomes empty.
 */
fun QlPlayerViewModelPlayerStateWithP__channelIdAndIsTypeLive(playerState: Flow<PlayerState>) = playerState.map { state ->
    state.event?.channelId.orEmpty() to state.isTypeLive
}
