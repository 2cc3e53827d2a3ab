/*
 * Turns each emitted list of recording entities into single recordings with toSingleData, then
 * forwards them to the wrapped collector.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.data.database.entity.RecordingEntity
import kotlinx.coroutines.flow.FlowCollector

class MapToSingleRecordingsCollector<T : List<RecordingEntity>>(
    private val collector: FlowCollector<List<SingleRecording>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value.map { it.toSingleData() })
    }
}
