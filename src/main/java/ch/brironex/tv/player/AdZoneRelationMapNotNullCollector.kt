/*
 * Turns each PlayerState into its adZoneRelation and passes only non-null relations to the
 * downstream collector, so states without a relation are dropped.
 */
package ch.brironex.tv.player

import ch.brironex.tv.player.model.AdZoneRelation

import kotlinx.coroutines.flow.FlowCollector

class AdZoneRelationMapNotNullCollector<T>(
    @PublishedApi internal val `$unsafe_flow`: FlowCollector<AdZoneRelation>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a PlayerState makes this cast throw.
        val t = (value as PlayerState).adZoneRelation
        if (t != null) {
            `$unsafe_flow`.emit(t)
        }
    }
}
