/*
 * Gives a fixed ad-zone reload interval of one second, which is 1000 ms, ignoring the state.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.PlayerState

import org.joda.time.Duration

internal object AdZoneReloadIntervalMillis : (PlayerState) -> Long {
    override fun invoke(it: PlayerState) = Duration.standardSeconds(1).millis
}
