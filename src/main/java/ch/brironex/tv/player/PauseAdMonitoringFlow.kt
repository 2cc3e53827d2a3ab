/*
 * Wraps a String flow so each collection routes values through a PauseAdMonitoringCollector around
 * the caller's collector.
 */
package ch.brironex.tv.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PauseAdMonitoringFlow(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        return upstream.collect(PauseAdMonitoringCollector(collector))
    }
}
