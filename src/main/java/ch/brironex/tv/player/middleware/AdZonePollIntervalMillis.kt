/*
 * Gives a fixed ad-zone poll interval of 1000 ms, whatever the state.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.PlayerState

internal object AdZonePollIntervalMillis : (PlayerState) -> Long {
    override fun invoke(it: PlayerState) = 1000L
}
