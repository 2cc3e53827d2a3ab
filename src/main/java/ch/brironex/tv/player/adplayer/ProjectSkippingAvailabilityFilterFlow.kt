/*
 * Presents a progress-event flow as Flow<Any?> for stages that take Any?, such as
 * ProjectSkippingAvailabilityProgressFlow, filtering it through
 * ProjectSkippingAvailabilityFilterCollector on each collect.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.player.model.PlaybackProgressChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProjectSkippingAvailabilityFilterFlow(
    private val upstream: Flow<PlaybackProgressChanged>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ProjectSkippingAvailabilityFilterCollector<PlaybackProgressChanged>(collector))
    }
}
