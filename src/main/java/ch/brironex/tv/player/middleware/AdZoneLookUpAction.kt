/*
 * Turns a look-up flag and an optional event start into an ad-zone look-up action.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action

import org.joda.time.DateTime

internal object AdZoneLookUpAction : (Pair<Boolean, DateTime?>) -> Action {

    override fun invoke(pair: Pair<Boolean, DateTime?>): Action {
        val (lookUpAdZones, eventStart) = pair
        return when {
            // A false flag or a missing start both give Action.None.
            !lookUpAdZones || eventStart == null -> Action.None
            else -> Action.AdZonesLookUp(eventStart)
        }
    }
}
