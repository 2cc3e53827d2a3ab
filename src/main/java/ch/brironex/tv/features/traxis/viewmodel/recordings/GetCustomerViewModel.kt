/*
 * Loads the customer through GetCustomerUseCase and publishes it on response, from which
 * customerQuotaInfo is derived, so every successful getCustomer also refreshes the quota info.
 */
package ch.brironex.tv.features.traxis.viewmodel.recordings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import ch.brironex.tv.data.traxis.model.Customer
import ch.brironex.tv.domain.interactor.UseCase
import ch.brironex.tv.domain.interactor.recordings.GetCustomerUseCase
import ch.brironex.tv.features.recordings.quota.QuotaInfo
import ch.brironex.tv.presentation.platform.BaseViewModel

import javax.inject.Inject

class GetCustomerViewModel @Inject constructor(private val getCustomerUseCase: GetCustomerUseCase) : BaseViewModel() {

    var response: MutableLiveData<Customer> = MutableLiveData()

    /**
     * The map lambda runs only while customerQuotaInfo has an active observer and response holds a
     * value.
     */
    val customerQuotaInfo: LiveData<QuotaInfo> = response.map {
        val quota = it.npvrQuota.totalQuota
        val remaining = it.npvrQuota.remaining

        // The second argument is used space, for example totalQuota 100 with remaining 30 passes
        // 70.
        QuotaInfo.createHighLevelQuotaInfo(quota, quota - remaining)
    }

    fun getCustomer() {
        getCustomerUseCase(UseCase.None) {
            it.either({ handleFailure(it) }, ::handleGetCustomerUseCase)
        }
    }

    private fun handleGetCustomerUseCase(response: Customer?) {
        this.response.value = response
    }
}
