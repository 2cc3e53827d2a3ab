/*
 * Presents a PlayerState flow as a flow of AdZoneRelation. Each collect call collects the source
 * through AdZoneRelationMapNotNullCollector, so null relations never reach the caller.
 */
package ch.brironex.tv.player

import ch.brironex.tv.player.model.AdZoneRelation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdZoneRelationMapNotNullFlow(
    @PublishedApi internal val `$unsafe_transform`: Flow<PlayerState>,
) : Flow<AdZoneRelation> {
    override suspend fun collect(collector: FlowCollector<AdZoneRelation>) =
        `$unsafe_transform`.collect(AdZoneRelationMapNotNullCollector(collector))
}
