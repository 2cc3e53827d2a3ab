/*
 * Stateless singleton tracking key whose getName returns a fixed constant string.
 */
package ch.brironex.tv.player.tracking

object FastForwardAdTracking : TrackingKey {
    override fun getName(): String = "FAST_FORWARD_AD_TRACKING"
}
