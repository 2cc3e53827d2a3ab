/*
 * Fetches the main user's contact details through the PIN reset service and exposes them as a flow
 * of Resource-wrapped MainProfile values. The service call and the mapping lambda are both handed
 * to safeInteractor from the base class. flowOn then moves that upstream work onto the injected IO
 * dispatcher.
 */
package ch.brironex.tv.domain.interactor.profile

import ch.brironex.tv.data.login.PinResetService
import ch.brironex.tv.data.login.model.MainUserContactInfoResponse
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.profile.model.MainProfile
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetMainUserInfoInteractor @Inject constructor(
    private val pinResetService: PinResetService,
    @Named("IO") private val coroutineDispatcher: CoroutineDispatcher
) : BaseInteractor() {

    suspend fun getMainUserInfo(): Flow<Resource<MainProfile>> =
        safeInteractor(
            { pinResetService.getUserContactInfo() },
            { it.toDomain() }
        ).flowOn(coroutineDispatcher)
}

/**
 * Maps the service response field by field: eMailAddress becomes email and mobileNumber becomes
 * phone.
 */
private fun MainUserContactInfoResponse.toDomain(): MainProfile {
    return MainProfile(
        userName = userName,
        email = eMailAddress,
        phone = mobileNumber
    )
}
