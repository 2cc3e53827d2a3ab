/*
 * Wraps each emitted list of series recordings in a success resource.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadSeriesSuccessFlow(
    private val flow: Flow<List<SeriesRecording>>
) : Flow<Resource.Success<List<SeriesRecording>>> {
    override suspend fun collect(collector: FlowCollector<Resource.Success<List<SeriesRecording>>>) {
        // Each upstream emission yields one Success, empty lists included, and upstream exceptions
        // propagate out of collect.
        flow.collect { result -> collector.emit(Resource.Success(result)) }
    }
}
