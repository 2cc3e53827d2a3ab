/*
 * Contract for player addons, which receive a coroutine scope, the player and its Redux state
 * store in init, paired with release.
 */
package ch.brironex.tv.player.addon

import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.QlPlayer
import kotlinx.coroutines.CoroutineScope
import org.reduxkotlin.Store

interface PlayerAddon {
    fun init(
        coroutineScope: CoroutineScope,
        player: QlPlayer,
        store: Store<PlayerState>
    )

    fun release()
}
