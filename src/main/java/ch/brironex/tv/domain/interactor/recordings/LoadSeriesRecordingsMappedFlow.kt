/*
 * Converts every series recording entity in each emitted list with toData, keeping the list's
 * order.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.data.database.entity.SeriesRecordingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadSeriesRecordingsMappedFlow(
    private val flow: Flow<List<SeriesRecordingEntity>>
) : Flow<List<SeriesRecording>> {
    override suspend fun collect(collector: FlowCollector<List<SeriesRecording>>) {
        // An empty upstream list is still emitted, as an empty list, rather than being skipped.
        flow.collect { result -> collector.emit(result.map { it.toData() }) }
    }
}
