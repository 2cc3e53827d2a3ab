/*
 * Pairs a TrackingKey with the TrackingPattern of actions for that tracking.
 */
package ch.brironex.tv.player.tracking

interface EventWithTrackingPattern<A : ActionWithName> {

    val key: TrackingKey
    val trackingPattern: TrackingPattern<A>
}
