/*
 * Declares deletion of the current profile with an optional PIN, returning a Failure or Unit.
 */
package ch.brironex.tv.domain.repository

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either

interface ProfileRepository {

    suspend fun deleteProfile(pin: String?): Either<Failure, Unit>
}
