/*
 * Snapshot pairing optional player state with optional progress and live position, all defaulting
 * null.
 */
package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.PlayerState

data class QlPlayerViewModelState(val playerState: PlayerState? = null, val progress: Long? = null, val livePosition: Long? = null)
