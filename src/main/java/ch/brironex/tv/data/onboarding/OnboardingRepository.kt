/*
 * Contract for fetching onboarding items, looking one up by id, and recording or resetting their
 * seen status, with every outcome wrapped as an Either of Failure or result.
 */
package ch.brironex.tv.data.onboarding

import ch.brironex.tv.data.onboarding.model.OnboardingItem
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either

interface OnboardingRepository {
    suspend fun getOnboardings(): Either<Failure, List<OnboardingItem>>
    suspend fun getOnboardingById(id: String): Either<Failure, OnboardingItem>
    suspend fun markOnboardingAsSeen(onboardingItem: OnboardingItem): Either<Failure, Unit>
    suspend fun deleteAllOnboardingsSeenStatus(): Either<Failure, Unit>
}
