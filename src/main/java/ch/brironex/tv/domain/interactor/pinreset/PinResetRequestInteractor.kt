/*
 * Declares the request that starts a PIN reset for one profile through a chosen contact method.
 */
package ch.brironex.tv.domain.interactor.pinreset

import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.pinreset.model.PinResetMethod
import kotlinx.coroutines.flow.Flow

interface PinResetRequestInteractor {

    fun resetPinViaMethod(
        profileId: String,
        method: PinResetMethod,
    ): Flow<Resource<PinResetMethod>>

}
