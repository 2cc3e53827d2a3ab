/*
 * Re-emits every list from its source as Resource.Success; LoadSinglesCollector does the wrapping
 * each time the flow is collected.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadSinglesFlow(
    private val source: Flow<List<SingleRecording>>
) : Flow<Resource.Success<List<SingleRecording>>> {

    override suspend fun collect(collector: FlowCollector<Resource.Success<List<SingleRecording>>>) {
        source.collect(LoadSinglesCollector(collector))
    }
}
