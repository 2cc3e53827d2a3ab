/*
 * Describes a builder for a Player subtype: callers set the coroutine scope, state middleware,
 * addons and bridge through the mutable properties, then call build.
 */
package ch.brironex.tv.player

import ch.brironex.tv.player.addon.PlayerAddon
import ch.brironex.tv.player.bridge.PlayerBridge
import ch.brironex.tv.player.middleware.QlMiddleware
import kotlinx.coroutines.CoroutineScope

interface PlayerFactory<T : Player> {

    var coroutineScope: CoroutineScope

    var middleware: Set<QlMiddleware<PlayerState>>

    var addons: Set<PlayerAddon>

    var playerBridge: PlayerBridge

    fun build(): T
}
