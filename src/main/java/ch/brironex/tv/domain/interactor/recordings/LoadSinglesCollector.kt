/*
 * Wraps each list of single recordings it receives in Resource.Success and forwards it to the
 * wrapped collector.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.flow.FlowCollector

class LoadSinglesCollector<T : List<SingleRecording>>(
    private val collector: FlowCollector<Resource.Success<List<SingleRecording>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(Resource.Success(data = value))
    }
}
