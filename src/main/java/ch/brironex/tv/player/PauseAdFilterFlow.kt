/*
 * Wraps a flow so that collecting it sends each source value through PauseAdFilterCollector, so
 * only Ad.PauseAd items come out.
 */
package ch.brironex.tv.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PauseAdFilterFlow(
    @PublishedApi internal val `$unsafe_transform`: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        `$unsafe_transform`.collect(PauseAdFilterCollector(collector))
}
