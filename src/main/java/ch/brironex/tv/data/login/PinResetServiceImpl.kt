/*
 * Implements PinResetService by sending each call through safeCallToApi, inherited from
 * SafeCallToApi, which is built with the ApiCaller.
 */
package ch.brironex.tv.data.login

import ch.brironex.tv.data.SafeCallToApi
import ch.brironex.tv.data.login.model.MainUserContactInfoResponse
import ch.brironex.tv.data.utils.ApiCaller
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import javax.inject.Inject
import javax.inject.Provider

class PinResetServiceImpl @Inject constructor(
    private val loginApi: LoginApi,
    private val apiCaller: ApiCaller,
    private val pinResetApiProvider: Provider<PinResetApi>,
) : SafeCallToApi(apiCaller), PinResetService {

    /**
     * The provider is resolved on first use and the result is then reused, so the PIN reset
     * service is only created once requestPinReset runs.
     */
    private val pinResetApi: PinResetApi by lazy { pinResetApiProvider.get() }

    override suspend fun getUserContactInfo(): Either<Failure, MainUserContactInfoResponse> {
        return safeCallToApi(
            apiCall = { loginApi.getMainUserContactInfo() },
            transform = { it },
        )
    }

    /**
     * The transform drops the empty response, so success yields Unit.
     */
    override suspend fun requestPinReset(profileId: String, contactType: String): Either<Failure, Unit> {
        return safeCallToApi(
            apiCall = { pinResetApi.requestPinReset(profileId, contactType) },
            transform = { },
        )
    }
}
