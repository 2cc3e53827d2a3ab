package ch.brironex.tv.domain.interactor.pinreset

import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.pinreset.model.PinResetMethod
import kotlinx.coroutines.flow.Flow

/**
 * This Interactor is used to get the PIN reset methods available from the contact
 * information of the main user.
 */
interface PinResetInputDataInteractor {

    /**
     * Returns the available reset methods: an e-mail address if one is present, followed by
     * a phone number if one is present and
     * [ch.brironex.tv.controller.CoreFeatureSet.PinResetPhoneOption] is enabled.
     *
     * If the feature is enabled, the result may be [0, 2], else it will be within [0, 1].
     */
    fun getResetMethods(): Flow<Resource<Set<PinResetMethod>>>

}
