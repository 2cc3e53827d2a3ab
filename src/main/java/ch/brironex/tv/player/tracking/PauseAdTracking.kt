/*
 * Stateless singleton tracking key returning a fixed constant name from getName.
 */
package ch.brironex.tv.player.tracking

object PauseAdTracking : TrackingKey {
    override fun getName(): String = "PAUSE_AD_TRACKING"
}
