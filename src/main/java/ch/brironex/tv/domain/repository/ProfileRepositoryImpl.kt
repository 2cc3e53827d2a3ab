/*
 * Deletes the current profile through the login API. It takes the profile id from PermRepository
 * and runs the call through SafeCallToApi, so errors come back as a Failure.
 */
package ch.brironex.tv.domain.repository

import ch.brironex.tv.data.SafeCallToApi
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.utils.ApiCaller
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import javax.inject.Inject

class ProfileRepositoryImpl @Inject constructor(
    private val apiCaller: ApiCaller,
    private val loginApi: LoginApi,
    private val permRepository: PermRepository,
) : SafeCallToApi(apiCaller), ProfileRepository {


    /**
     * A null pin is sent as an empty string. The empty transform drops the response, leaving Unit
     * on success.
     */
    override suspend fun deleteProfile(pin: String?): Either<Failure, Unit> {
        return safeCallToApi(
            apiCall = { loginApi.deleteProfile(permRepository.profileId, pin.orEmpty()) },
            transform = {}
        )

    }
}
