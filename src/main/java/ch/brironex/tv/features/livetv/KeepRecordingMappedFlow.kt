package ch.brironex.tv.features.livetv

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow used in keepRecordingStatusSynced.
 * Wraps [flow] with [KeepRecordingMapCollector] for media/channel ID mapping.
 */
class KeepRecordingMappedFlow(
    private val flow: Flow<String>,
    private val fragment: LiveTVFragment
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect re-collects the source and reads the adapter list at emission time.
        flow.collect(
            KeepRecordingMapCollector(collector, fragment)
        )
    }
}
