/*
 * Contract for reading the main user's contact info and requesting a PIN reset; results come back
 * as Either of Failure or the value.
 */
package ch.brironex.tv.data.login

import ch.brironex.tv.data.login.model.MainUserContactInfoResponse
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either

interface PinResetService {
    suspend fun getUserContactInfo(): Either<Failure, MainUserContactInfoResponse>
    suspend fun requestPinReset(profileId: String, contactType: String): Either<Failure, Unit>
}
