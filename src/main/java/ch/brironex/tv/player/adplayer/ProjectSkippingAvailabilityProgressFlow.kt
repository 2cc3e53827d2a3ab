/*
 * Turns a Flow<Any?> of PlaybackProgressChanged values into their progress durations, wrapping
 * each collector in ProjectSkippingAvailabilityProgressCollector.
 */
package ch.brironex.tv.player.adplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Duration

class ProjectSkippingAvailabilityProgressFlow(
    private val upstream: Flow<Any?>
) : Flow<Duration> {
    override suspend fun collect(collector: FlowCollector<Duration>) {
        upstream.collect(ProjectSkippingAvailabilityProgressCollector<Duration>(collector))
    }
}
