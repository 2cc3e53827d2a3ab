/*
 * Turns a flow of series recording entities into a flow of series recordings, converting each
 * entity with toData as it is collected.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.data.database.entity.SeriesRecordingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetSeriesMappedFlow(
    private val flow: Flow<SeriesRecordingEntity>
) : Flow<SeriesRecording> {
    override suspend fun collect(collector: FlowCollector<SeriesRecording>) {
        flow.collect { entity -> collector.emit(entity.toData()) }
    }
}
