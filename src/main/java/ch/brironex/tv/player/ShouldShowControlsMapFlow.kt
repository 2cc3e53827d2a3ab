/*
 * Boolean flow built from a PlayerState flow; each collect call starts a new collection of the
 * source, mapped through ShouldShowControlsMapCollector.
 */
package ch.brironex.tv.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShouldShowControlsMapFlow(
    @PublishedApi internal val `$unsafe_transform`: Flow<PlayerState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        `$unsafe_transform`.collect(collector = ShouldShowControlsMapCollector(collector))
}
