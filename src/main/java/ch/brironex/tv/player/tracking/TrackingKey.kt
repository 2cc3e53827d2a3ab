/*
 * Names a tracking; the three ad tracking singletons return constant strings here.
 */
package ch.brironex.tv.player.tracking

interface TrackingKey {
    fun getName(): String
}
