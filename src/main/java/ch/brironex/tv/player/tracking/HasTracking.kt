/*
 * Declares the tracking events a component exposes and its callback for a closed tracking.
 */
package ch.brironex.tv.player.tracking

import ch.brironex.tv.player.PlayerState

interface HasTracking<T: ActionWithName> {
    val trackingEvents: List<EventWithTrackingPattern<T>>
    fun onTrackingClosed(tracking: Tracking<T>, playerState: PlayerState)
}
