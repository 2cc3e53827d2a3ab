/*
 * On each collect, reads its entity-list source through MapToSingleRecordingsCollector, so
 * collectors receive lists of single recordings instead of entities.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.data.database.entity.RecordingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapToSingleRecordingsFlow(
    private val source: Flow<List<RecordingEntity>>
) : Flow<List<SingleRecording>> {

    override suspend fun collect(collector: FlowCollector<List<SingleRecording>>) {
        source.collect(MapToSingleRecordingsCollector(collector))
    }

}
