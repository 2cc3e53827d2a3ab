/*
 * Sends a PIN reset request for a profile through the service, passing the method's contact type
 * code, and runs on the injected IO dispatcher.
 */
package ch.brironex.tv.domain.interactor.pinreset

import ch.brironex.tv.data.login.PinResetService
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.pinreset.model.PinResetMethod
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class PinResetRequestInteractorImpl @Inject constructor(
    private val pinResetService: PinResetService,
    @Named("IO") private val coroutineDispatcher: CoroutineDispatcher,
) : BaseInteractor(), PinResetRequestInteractor {

    override fun resetPinViaMethod(
        profileId: String,
        method: PinResetMethod,
    ): Flow<Resource<PinResetMethod>> {
        // The transform ignores the service response and returns the method that was passed in, so
        // a success carries the same method the caller gave.
        return safeInteractor(
            serviceCall = { pinResetService.requestPinReset(profileId, method.contactTypeCode) },
            transform = { method },
        ).flowOn(coroutineDispatcher)
    }

}
