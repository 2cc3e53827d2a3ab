/*
 * Emits Loading, then reads the customer from the repository and emits either Success with the
 * quota figures or Error carrying the repository's failure.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.repository.BaseRepository
import ch.brironex.tv.domain.repository.RecordingsRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetQuotaInfoInteractorImpl @Inject constructor(
    private val recordingsRepository: RecordingsRepository
) : GetQuotaInfoInteractor, BaseInteractor() {

    override fun loadQuotaInfo(): Flow<Resource<CustomerQuotaInfo>> {
        return flow {
            emit(Resource.Loading())
            try {
                val customer = recordingsRepository.getCustomerWithoutEither()
                // Holds the used quota: for totalQuota 100 and remaining 30 it is 70, and it is
                // passed as the second value.
                val total = customer.npvrQuota.totalQuota - customer.npvrQuota.remaining
                emit(Resource.Success(CustomerQuotaInfo(customer.npvrQuota.totalQuota, total)))
            } catch (e: BaseRepository.LeftException) {
                emit(Resource.Error(e.failure))
            }
        }.distinctUntilChanged().flowOn(Dispatchers.IO)
    }

}
