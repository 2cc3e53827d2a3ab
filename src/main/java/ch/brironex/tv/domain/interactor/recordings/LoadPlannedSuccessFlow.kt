/*
 * Wraps each emitted list of planned recordings in a success resource after sorting it by creation
 * date.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadPlannedSuccessFlow(
    private val flow: Flow<List<Any>>
) : Flow<Resource.Success<List<Any>>> {
    override suspend fun collect(collector: FlowCollector<Resource.Success<List<Any>>>) {
        // The sort runs on every emission, so each new upstream list is reordered before it is
        // emitted.
        flow.collect { result -> collector.emit(Resource.Success(result.sortedByCreationDate())) }
    }
}
