/*
 * Builds the set of PIN reset methods from the user's contact info, with the service call made on
 * the injected IO dispatcher. Each collection emits Loading first, then either Error with the
 * failure value or Success with zero, one or two methods.
 */
package ch.brironex.tv.domain.interactor.pinreset

import ch.brironex.tv.controller.CoreFeatureSet
import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.data.login.PinResetService
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.pinreset.model.PinResetMethod
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PinResetInputDataInteractorImpl @Inject constructor(
    private val featureController: FeatureController,
    private val pinResetService: PinResetService,
    @Named("IO") private val coroutineDispatcher: CoroutineDispatcher,
) : BaseInteractor(), PinResetInputDataInteractor {

    /**
     * A getter, so the feature flag is read again each time it is used during collection, not
     * fixed when the interactor is built.
     */
    private val allowPinResetViaSMS: Boolean
        get() = featureController.isFeatureEnabled(CoreFeatureSet.PinResetPhoneOption)

    override fun getResetMethods(): Flow<Resource<Set<PinResetMethod>>> = flow {
        emit(Resource.Loading())

        // The call returns an either-style value: left holds the failure and right holds the
        // contact response.
        val result = pinResetService.getUserContactInfo()
        if (result.isLeft) {
            emit(Resource.Error(result.left))
        } else {
            val response = result.right
            // Null or blank values are dropped, and the phone number is also dropped while SMS
            // reset is disabled. For example, an e-mail address plus a number with the feature off
            // gives a one-element set. No usable contact at all still gives Success, with an empty
            // set.
            emit(
                Resource.Success(
                    setOfNotNull(
                        response.eMailAddress.takeUnless { it.isNullOrBlank() }?.let { email ->
                            PinResetMethod.Email(email)
                        },
                        response.mobileNumber.takeUnless { it.isNullOrBlank() || !allowPinResetViaSMS }
                            ?.let { mobileNumber ->
                                PinResetMethod.Phone(mobileNumber)
                            },
                    )
                )
            )
        }
    }.flowOn(coroutineDispatcher)

}
