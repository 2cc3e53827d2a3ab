/*
 * Exposes the recording status of one event as a flow taken directly from the indicator
 * repository, with the upstream work moved onto the injected dispatcher named IO.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.recordings.model.ContentRecordingStatus
import ch.brironex.tv.domain.repository.IndicatorRepository

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetRecordingIndicatorInteractor @Inject constructor(
    private val indicatorRepository: IndicatorRepository,
    @Named("IO") private val coroutineDispatcher: CoroutineDispatcher
) : BaseInteractor() {

    /**
     * flowOn changes only where the repository flow runs; collectors still receive values in their
     * own context.
     */
    fun getIndicator(eventId: String): Flow<Resource<ContentRecordingStatus>> {
        return indicatorRepository.getIndicatorForEvent(eventId).flowOn(coroutineDispatcher)
    }

}
