/*
 * Narrows a flow of view-model states to their playerState field.
 */
package ch.brironex.tv.player.qlplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun QlPlayerViewModelState__playerState(uiState: Flow<QlPlayerViewModelState>) = uiState.map { it.playerState }
