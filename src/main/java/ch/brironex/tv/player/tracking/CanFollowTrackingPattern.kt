/*
 * Declares startTracking, plus followPattern, which takes event patterns and a callback receiving
 * a closed Tracking with the PlayerState.
 */
package ch.brironex.tv.player.tracking

import ch.brironex.tv.player.PlayerState

interface CanFollowTrackingPattern<A : ActionWithName> {
    fun startTracking()
    fun followPattern(eventsWithPattern: List<EventWithTrackingPattern<A>>, onClosed: (tracking: Tracking<A>, playerState: PlayerState) -> Unit)
}
