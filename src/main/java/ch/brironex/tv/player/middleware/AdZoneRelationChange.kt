/*
 * Emits an action to use the new ad-zone relation only when it differs from the previous one.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action
import ch.brironex.tv.player.model.AdZoneRelation

internal object AdZoneRelationChange: (Pair<AdZoneRelation, AdZoneRelation?>) -> Action {
    override fun invoke(pair: Pair<AdZoneRelation, AdZoneRelation?>): Action {
        val (newValue, oldValue) = pair
        // A null old value always counts as a change.
        return if (newValue != oldValue) {
            Action.UseAdRelation(newValue)
        } else {
            Action.None
        }
    }
}
