/*
 * Contract for loading the customer's recording quota as a flow of resource states.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.domain.interactor.Resource

import kotlinx.coroutines.flow.Flow

interface GetQuotaInfoInteractor {

    fun loadQuotaInfo(): Flow<Resource<CustomerQuotaInfo>>
}
