/*
 * Turns an untyped upstream, expected to carry PlaybackProgressChanged events, into a Duration
 * flow; the type is checked only by the collector's cast at emission time.
 */
package ch.brironex.tv.player.adplayer

import ch.brironex.tv.player.model.PlaybackProgressChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.Duration

internal class ReplayCountdownProgressFlow(private val upstream: Flow<Any?>) :
    Flow<Duration> {
    override suspend fun collect(collector: FlowCollector<Duration>) {
        upstream.collect(
            ReplayCountdownProgressCollector(collector)
        )
    }
}
