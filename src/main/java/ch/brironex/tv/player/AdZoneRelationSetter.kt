/*
 * Suspend callback that stores each received AdZoneRelation on the view's currentAdZoneRelation,
 * replacing the previous value.
 */
package ch.brironex.tv.player

import ch.brironex.tv.player.model.AdZoneRelation

internal class AdZoneRelationSetter(
    private val view: QlPlayerControlView,
) : suspend (AdZoneRelation) -> Unit {
    override suspend fun invoke(relation: AdZoneRelation) {
        view.currentAdZoneRelation = relation
    }
}
