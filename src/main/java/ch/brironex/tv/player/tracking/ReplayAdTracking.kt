/*
 * Singleton tracking key; getName always returns the same constant string.
 */
package ch.brironex.tv.player.tracking

object ReplayAdTracking : TrackingKey {
    override fun getName(): String = "REPLAY_AD_TRACKING"
}
