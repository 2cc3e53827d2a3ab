/*
 * Wraps each emitted list of child recordings in a success resource.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadChildrenSuccessFlow(
    private val flow: Flow<List<SingleRecording>>
) : Flow<Resource.Success<List<SingleRecording>>> {
    override suspend fun collect(collector: FlowCollector<Resource.Success<List<SingleRecording>>>) {
        // Each upstream emission yields one Success, empty lists included, and upstream exceptions
        // propagate out of collect.
        flow.collect { result -> collector.emit(Resource.Success(result)) }
    }
}
