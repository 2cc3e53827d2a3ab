/*
 * Turns the filtered event stream into a stream of progress durations through
 * AdPlayerViewModelProjectAdsLeftProgressCollector, the second pipeline stage.
 */
package ch.brironex.tv.player.adplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Duration

/**
 * Kotlinx intermediate flow implementation capturing upstream flow for [projectAdsLeft].
 */
public class AdPlayerViewModelProjectAdsLeftProgressFlow(
    private val upstream: Flow<Any>
) : Flow<Duration> {
    /**
     * Collection is cold and suspends until the upstream completes or the caller is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Duration>) {
        this.upstream.collect(
            AdPlayerViewModelProjectAdsLeftProgressCollector(
                collector = collector
            )
        )
    }
}
